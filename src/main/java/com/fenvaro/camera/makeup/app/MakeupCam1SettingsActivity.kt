/*
 * Hosts the settings screen, SettingsFragment, as its whole content. The fragment's
 * SettingsViewModel is scoped to this activity. The injected members are set by the DI graph
 * (SettingsActivityBinder).
 */
package com.fenvaro.camera.makeup.app

import android.os.Bundle
import app.di.fragment.SettingsFragment
import app.di2.BaseInjectedSettingsActivity
import app.fragment.events.EventSubscriber
import app.ui.ActivityHelper
import javax.inject.Inject

class MakeupCam1SettingsActivity : BaseInjectedSettingsActivity() {

    @Inject
    lateinit var eventSubscriber: EventSubscriber

    @Inject
    lateinit var activityHelper: ActivityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }
}
