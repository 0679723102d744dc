package com.fenvaro.music.selector.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.tabs.TabbedSearchFragment
import com.fenvaro.music.selector.R

/**
 * The music picker screen: hosts the tabbed search page (online library, local music, history and
 * audio effects). The page that the user picks from sets the "music_item" result and finishes
 * this activity; MusicSelectorApi reads that result.
 */
class MusicSelectActivity : AppCompatActivity() {

    companion object {
        fun startFromActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MusicSelectActivity::class.java), requestCode)
        }

        fun startFromFragment(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), MusicSelectActivity::class.java),
                requestCode
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_select)
        // On a re-creation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.music_select_container, TabbedSearchFragment.create())
                .commit()
        }
    }
}
