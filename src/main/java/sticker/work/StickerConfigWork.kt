@file:JvmName("StickerConfigWorkKt")

package sticker.work

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvaro.camera.makeup.data.sticker.StickerConfigSyncWork

/**
 * This is a one-off sync that needs NetworkType.CONNECTED. The name StickerConfigSync is passed
 * both to the builder and when enqueuing.
 */
fun WorkManager.enqueueStickerConfigSync() {
    val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
    val request = OneTimeWorkRequest.Builder(StickerConfigSyncWork::class.java)
        .addTag("StickerConfigSync")
        .setConstraints(constraints)
        .build()
    beginUniqueWork("StickerConfigSync", ExistingWorkPolicy.REPLACE, request).enqueue()
}
