/*
 * Reacts to a user intent after it has been applied. A look intent without a look key passes the
 * first tab to the tab layout's L, and a sticker intent goes to the fragment's applySticker.
 * Filter, skin, shape and makeup intents do nothing.
 */
package com.fenvaro.camera.makeup.cam

import com.fenvaro.camera.makeup.commonui.data.FilterIntent
import com.fenvaro.camera.makeup.commonui.data.LookIntent
import com.fenvaro.camera.makeup.commonui.data.MakeupIntent
import com.fenvaro.camera.makeup.commonui.data.ShapeIntent
import com.fenvaro.camera.makeup.commonui.data.SkinIntent
import com.fenvaro.camera.makeup.commonui.data.StickerIntent
import com.fenvaro.camera.makeup.commonui.data.UserIntent
import databinding.CameraBinding

internal class IntentAppliedCallback(
    private val intent: UserIntent,
    private val binding : CameraBinding,
    private val fragment : CameraFragment
) : () -> Unit {
    override fun invoke() {
        when (intent) {
            is LookIntent ->
                intent.lookItemKey?.let {}
                    ?: binding.tabLayout.getTabAt(0)?.let {
                        binding.tabLayout.selectTab(it)
                    }

            is FilterIntent -> {}

            is SkinIntent -> {}

            is ShapeIntent -> {}

            is MakeupIntent -> {}

            is StickerIntent ->
                fragment.applySticker(
                    intent
                )
        }
    }
}
