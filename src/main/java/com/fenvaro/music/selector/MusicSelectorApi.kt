/*
 * Opens the music-selection screen from an activity or a fragment, then pulls the chosen MusicItem
 * out of the result Intent. A result is accepted only when its request code matches the one
 * remembered from the most recent start call.
 */
package com.fenvaro.music.selector

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenvaro.music.selector.data.MusicItem
import com.fenvaro.music.selector.ui.MusicSelectActivity

object MusicSelectorApi {

    /**
     * Every start method shares this value and overwrites it. It stays -1 until one of them runs,
     * so before that getMusicItem matches no ordinary request code.
     */
    private var mRequestCode = -1

    fun startSelectAudioEffect(
        activity: Activity,
        requestCode: Int = 1915104
    ) {
        mRequestCode = requestCode
        MusicSelectActivity.startFromActivity(activity, requestCode)
    }

    fun startSelectMusic(
        activity: Activity,
        requestCode: Int = 1915102
    ) {
        mRequestCode = requestCode
        MusicSelectActivity.startFromActivity(activity, requestCode)
    }

    fun startSelectAudioEffect(
        fragment: Fragment,
        requestCode: Int = 1915104
    ) {
        mRequestCode = requestCode
        MusicSelectActivity.startFromFragment(fragment, requestCode)
    }

    fun startSelectMusic(
        fragment: Fragment,
        requestCode: Int = 1915102
    ) {
        mRequestCode = requestCode
        MusicSelectActivity.startFromFragment(fragment, requestCode)
    }

    /**
     * Example: after startSelectMusic with the default 1915102, a result tagged 1915104 returns
     * null.
     */
    fun getMusicItem(requestCode: Int, resultCode: Int, data: Intent?): MusicItem? {
        return if (resultCode == Activity.RESULT_OK
            && requestCode == mRequestCode && data != null
        ) {
            data.getParcelableExtra("music_item")
        } else {
            null
        }
    }

    fun requestCode(): Int {
        return mRequestCode
    }
}
