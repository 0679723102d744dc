/*
 * Base fragment for a camera screen that handles permission requests, orientation tracking and
 * screen brightness around controllers that subclasses supply. onCreate registers the back
 * callback, remembers the window brightness, builds the orientation listener, registers three
 * permission launchers and binds the controllers to the lifecycle. onViewCreated lets the subclass
 * build its views, reports the current camera permission and starts collecting the HD-preview
 * flag. Each permission result is reduced to a granted flag and a rationale flag, then passed to
 * the matching abstract Checked callback.
 */
package app.camera

import android.Manifest.permission
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.mediastore.MediaPermissions
import app.ui.ActivityHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import makeup.CameraView
import makeup.MusicFilterLifecycleObserver
import makeup.StickerLifecycleObserver

abstract class CameraFragment2 : Fragment(), CameraView.CameraCallback {

    protected lateinit var uiCallback: ActivityHelper

    protected lateinit var cameraController: CameraView
    protected lateinit var musicsController: MusicFilterLifecycleObserver
    protected lateinit var customBackgroundStickerController: StickerLifecycleObserver
    protected lateinit var previewLayoutHelper: PreviewLayout

    private val viewModel by activityViewModels<SettingsViewModel>()

    /**
     * This callback stays enabled for the fragment's whole lifetime, so it receives every back
     * press. When the subclass does not consume the press, the activity helper is told the
     * activity is paused, replacing the default back behaviour.
     */
    private val backPressCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            if (isBackHandled()) return
            activity?.run { uiCallback.onActivityPaused(this) }
        }
    }
    /**
     * Holds the window brightness found in onCreate; applyHdBrightness compares against it when HD
     * preview is off.
     */
    private var activityBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    /**
     * Device rotation snapped to 0, 90, 180 or 270. It is updated only between onResume and
     * onPause, while the listener is enabled.
     */
    protected var orientation = 0
        private set
    private lateinit var myOrientationEventListener: OrientationEventListener

    private lateinit var cameraPermissionRequester: ActivityResultLauncher<String>
    private lateinit var mediaPermissionsRequester: ActivityResultLauncher<Pair<PermissionPurpose, Array<String>>>
    private lateinit var videoRecordPermissionRequester: ActivityResultLauncher<Array<String>>

    abstract fun setupViews(view: View, savedInstanceState: Bundle?)

    abstract fun isBackHandled(): Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity
            ?.onBackPressedDispatcher
            ?.addCallback(owner = this, onBackPressedCallback = backPressCallback)

        activity
            ?.window
            ?.let { window ->
                activityBrightness = window.attributes?.screenBrightness
                    ?: WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }

        myOrientationEventListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(deviceOrientation: Int) {
                // Unknown readings, such as when the device lies flat, are skipped, so orientation
                // keeps its last value.
                if (deviceOrientation == ORIENTATION_UNKNOWN) return
                val normalized = normalize(degrees = deviceOrientation)
                if (orientation != normalized) {
                    orientation = normalized
                }
            }

            private fun normalize(degrees: Int): Int {
                // Rounds to the nearest quarter turn: 44 gives 89/90=0, 45 gives 90, and 350 gives
                // 395/90=4, which is 360 and wraps to 0.
                return ((degrees + 45) / 90 * 90) % 360
            }
        }

        // The Activity Result API requires launchers to be registered here, before the fragment is
        // started.
        cameraPermissionRequester = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            { granted -> onCameraPermissionResult(granted) }
        )

        mediaPermissionsRequester = registerForActivityResult(
            MediaPermissionsContract(),
            { result -> onMediaPermissionsResult(result) }
        )

        videoRecordPermissionRequester = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            { result -> onVideoPermissionResult(result) }
        )

        // Subclasses must assign cameraController, musicsController and
        // customBackgroundStickerController before calling super.onCreate, or these lateinit reads
        // throw.
        cameraController.bindLifecycle(lifecycle, this)
        musicsController.register(lifecycle)
        customBackgroundStickerController.register(lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews(view, savedInstanceState)

        requireContext().let { context: Context ->
            val wasGranted = MediaPermissions.hasPermission(context, permission.CAMERA)
            // The initial check passes true for the rationale flag, unlike
            // onCameraPermissionResult, which asks the system.
            onCameraPermissionChecked(wasGranted, true)
        }

        // Collection runs only while the view lifecycle is RESUMED and restarts on each resume.
        // Brightness that onPause resets is therefore applied again when the flow next emits.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .startPageFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect(HdPreviewCollector())
        }
    }

    override fun getAndroidContext(): Context = requireContext()

    override fun onResume() {
        super.onResume()

        myOrientationEventListener.enable()
    }

    override fun onPause() {
        super.onPause()

        myOrientationEventListener.disable()

        // Drops any brightness override so the window goes back to the system brightness.
        activity?.run {
            val lp: WindowManager.LayoutParams = window.attributes
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            window.attributes = lp
        }
    }

    abstract fun onCameraPermissionChecked(isGranted: Boolean, isShowRequestRationale: Boolean)

    /**
     * check storage permission status change.
     *
     * @param isGranted it will be true if the permission was granted
     */
    abstract fun onMediaPermissionChecked(purpose: PermissionPurpose, isGranted: Boolean, isShowRequestRationale: Boolean)

    /**
     * check video record permission status change.
     *
     * @param isGranted it will be true if the permission was granted
     */
    abstract fun onVideoPermissionChecked(isGranted: Boolean)

    protected fun requestCameraPermission() {
        cameraPermissionRequester.launch(permission.CAMERA)
    }

    protected fun requestMediaPermissions(purpose: PermissionPurpose) {
        mediaPermissionsRequester.launch(Pair(purpose, MediaPermissions.permissions()))
    }

    protected fun requestVideoRecordPermission() {
        videoRecordPermissionRequester.launch(MediaPermissions.videoRecordPermission())
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        // This is queried after the result arrives, so it reflects the user's latest answer.
        val isShowRequestRationale = shouldShowRequestPermissionRationale(permission.CAMERA)
        onCameraPermissionChecked(isGranted, isShowRequestRationale)
    }

    private fun onMediaPermissionsResult(result: Pair<PermissionPurpose, Map<String, Boolean>>) {
        var isGranted = false

        var isShowRequestRationale = false
        // reduce throws on an empty collection, so an empty result is left as not granted.
        if (result.second.isNotEmpty()) {
            val values = result.second.values
            isGranted = values.reduce { acc, v -> acc && v }
        }

        // When access is denied, the rationale flag stays true only if every media permission
        // still allows a rationale. Any permission that does not sets it to false and stores
        // key-permission-denied in the default preferences, committed synchronously.
        if (!isGranted) {
            isShowRequestRationale = true
            MediaPermissions.permissions().forEach { mediaPermission ->
                if (!shouldShowRequestPermissionRationale(mediaPermission)) {
                    //denied
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .run {
                            putBoolean("key-permission-denied", true)
                            commit()
                        }
                    isShowRequestRationale = false
                }
            }
        }

        onMediaPermissionChecked(
            purpose = result.first,
            isGranted = isGranted,
            isShowRequestRationale = isShowRequestRationale
        )
    }

    private fun onVideoPermissionResult(result: Map<String, Boolean>) {
        // Every requested permission must be granted: values true and false reduce to false, and
        // an empty map gives false.
        val isGranted = if (result.isNotEmpty()) {
            result
                .values
                .reduce { acc, v -> acc && v }
        } else false
        onVideoPermissionChecked(isGranted)
    }

    /**
     * HD preview forces full brightness. Otherwise the window gets 0.65 when the saved value is
     * below it, which includes BRIGHTNESS_OVERRIDE_NONE (-1), and no override when the saved value
     * is already 0.65 or more.
     */
    private fun applyHdBrightness(isHdPreView: Boolean) {
        val window = activity?.window ?: return
        val lp = window.attributes

        if (isHdPreView) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        } else {
            if (activityBrightness < 0.65) {
                lp.screenBrightness = 0.65f
            } else lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }

        window.attributes = lp
    }

    /**
     * Adapts the boolean flow to applyHdBrightness; emit runs on the lifecycleScope's main
     * dispatcher.
     */
    private inner class HdPreviewCollector : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            applyHdBrightness(value)
        }
    }
}
