/*
 * Launch screen on top of the base launch flow: it sets the base class's long and short timeouts,
 * opens the privacy page when asked, and picks the next screen from the stored remember setting.
 */
package com.fenvaro.camera.makeup.app

import android.os.Bundle
import androidx.activity.viewModels
import app.camera.SettingsViewModel
import app.di2.BaseInjectedLaunchActivity
import net.fenvaro.android.xmlparser.PrivacyActivity

class LaunchActivity:BaseInjectedLaunchActivity() {
    private val settingsViewModel by viewModels<SettingsViewModel>()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touch the lazy view model so it is created here.
        settingsViewModel
    }

    override fun initParams() {
        super.initParams()
        longTimeout = 5000
        shortTimeout = 3000
    }

    override fun openPrivacyPolicy() {
        PrivacyActivity.start(
            this, "https://privacy-policy.example/policy"
        )
    }

    override fun getNextActivityClass(): Class<*>? {
        val isRemember = settingsViewModel.remember.value
        // Only an explicit true goes straight to the camera. False or a not-yet-loaded null sends
        // the user to the guide page and sets the flag, so the guide is shown only until that flag
        // reads true.
        if (isRemember == true)
            return MakeupCam1Activity::class.java
        else {
            settingsViewModel.setRemember(true)
            return GuidePageActivity::class.java
        }
    }
}
