/*
 * Hosts the camera navigation graph edge to edge. It reports the system bar insets and the root
 * view size to WindowInsetsViewModel, then recolours or hides the system bars as that view model's
 * flows change. It also sets up the ad helper's app list, timed ad loading and ads on resume. Key
 * presses go first to an active CameraFragment and then to the default handling.
 */
package com.fenvaro.camera.makeup.app

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.camera.SettingsViewModel
import app.di2.BaseInjectedMakeupActivity
import app.ads.AdListener
import app.ui.binding2.FragmentHostBinding
import com.fenvaro.camera.makeup.cam.CameraFragment
import adkit.AdHelper
import adkit.ResultCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import u4.WindowInsetsViewModel
import fragments.FragmentUtils

class MakeupCam1Activity : BaseInjectedMakeupActivity(), ResultCallback {

    companion object {
        /**
         * The bar sizes are read ignoring visibility, so the reported top and bottom stay the same
         * while the bars are hidden. The insets are returned unchanged, so they are not consumed
         * here.
         */
        private fun MakeupCam1Activity.applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBars = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
            // 通知 ViewModel 距离
            this.cameraViewModel.setInsets(statusBars.top, statusBars.bottom)
            return insets
        }

        /**
         * Visits every child fragment of the nav host and lets each CameraFragment whose isResumed is
         * true handle the key. Each such fragment overwrites the flag, so the last one's result is
         * what remains.
         */
        private fun NavHostFragment.dispatchKeyToFragment(
            isKeyHandled: Ref.BooleanRef, keyCode: Int, event: KeyEvent
        ) {
            FragmentUtils.forEachFragment(childFragmentManager) {
                if (it is CameraFragment && it.isResumed) {
                    isKeyHandled.element = it.onKeyDown(keyCode, event)
                }
            }
        }
    }

    private val settingsViewModel by viewModels<SettingsViewModel>()

    private val cameraViewModel by viewModels<WindowInsetsViewModel>()
    /**
     * Stays true until the first onResume ends, so the regular ad is never shown on that first
     * resume.
     */
    private var firstResume: Boolean = true

    private lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT, // 状态栏背景透明
                Color.TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT, // 导航栏也透明
                Color.TRANSPARENT,
            )
        )
        super.onCreate(savedInstanceState)

        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v: View, insets: WindowInsetsCompat ->
            this.applyWindowInsets(v, insets)
        }

        // Touch the lazy view model so it is created here.
        settingsViewModel

        binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val v = binding.root
        val w = v.width
        val h = v.height
        // Right after setContentView the root is usually not laid out yet, so the one-shot layout
        // listener is the common path. It reports the size after the first layout.
        if (v.isLaidOut && !v.isLayoutRequested) {
            cameraViewModel.setScreenSize(w, h)
        } else {
            v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first, so only the first layout reports a size.
                    v.removeOnLayoutChangeListener(this)
                    val w = v.width
                    val h = v.height
                    cameraViewModel.setScreenSize(w, h)
                }
            })
        }

        AdHelper.initAppList(this, "/PhotoAppList.xml")
        AdHelper.requestAppList(this, this)

        this.lifecycleScope.launch {
            // The block runs under a 3500 ms limit. On expiry the coroutine ends cancelled rather
            // than failing.
            withTimeout(3500) {
                AdHelper.loadAd(this@MakeupCam1Activity, object : AdListener {
                    override fun onAdFailed(msg: String) {}

                    override fun onAdClosed() {}
                })
            }
        }

        this.lifecycleScope.launch {
            // Each value is a pair of flags for the status bar and the navigation bar, inverted
            // into the light-appearance flags. For example, (true, false) switches the status bar
            // off the light appearance and keeps the navigation bar light.
            cameraViewModel.lightBarsState
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    insetsController.isAppearanceLightStatusBars = !it.first
                    insetsController.isAppearanceLightNavigationBars = !it.second
                }
        }
        this.lifecycleScope.launch {
            // Collected only while STARTED. True shows the system bars, while false or null hides
            // them.
            cameraViewModel.visibleState
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    if (it == true) insetsController.show(WindowInsetsCompat.Type.systemBars())
                    else insetsController.hide(WindowInsetsCompat.Type.systemBars())
                }
        }
    }

    /**
     * Called with the fetched app list. The list is stored, the options menu is rebuilt so it can
     * use the list, and the helper is refreshed.
     */
    override fun onResult(ads: ArrayList<*>?): Boolean {
        AdHelper.setAppList(ads)
        invalidateOptionsMenu()
        AdHelper.refresh(this)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        AdHelper.release(application)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Starts false, so if no fragment matches, the key falls through to the activity's default
        // handling.
        val isKeyHandled = Ref.BooleanRef()

        // custom dispatch of the key event to the hosted fragments.
        val navHostFragment = binding.fragmentContainer.getFragment<NavHostFragment>()

        navHostFragment.dispatchKeyToFragment(isKeyHandled, keyCode, event)

        return isKeyHandled.element || super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        super.onResume()

        try {
            // A pending ad takes priority, even on the first resume. The regular ad needs a later
            // resume and lookBean exactly false, so null shows nothing.
            if (AdHelper.hasPendingAd()) {
                AdHelper.showPendingAd(this)
            } else if (!firstResume && settingsViewModel.lookBean.value == false) {
                AdHelper.showAd(this)
            }

        } catch (e: Exception) {
        }

        if (firstResume) {
            firstResume = false
        }
    }
}
