/*
 * Shows the progress of a background image-processing work request and reports its outcome to the
 * hosting activity. The secondary constructor stores the source Uri and the work request id in the
 * arguments. onViewCreated reads them back, starts the loading animation and registers
 * progressCallback with WorkProgressTracker, tied to the view lifecycle. Progress updates move the
 * progress bar, and success hands the cached result path to the ResultListener picked up in
 * onAttach. Failure opens a non-cancelable dialog whose two buttons both finish the activity, one
 * of them calling onConfirm first.
 */
package com.fenvaro.camera.makeup.aieffect

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.fragment.events.EventSubscriber
import databinding.AiEffectBinding
import gift.GiftSwitchHelper
import java.util.UUID
import app.makeup.di.InjectableFragment
import app.makeup.di.LayoutResourceIds
import app.makeup.di.ViewResourceIds
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import org.libpag.PAGFile
import org.libpag.PAGView
import app.ai.imagework.WorkProgressTracker

class AiEffectFragment() : InjectableFragment(), View.OnClickListener {
    private lateinit var viewBinding: AiEffectBinding
    /**
     * Must be assigned from outside before onResume runs, because onResume reads it with no
     * initialization check.
     */
    lateinit var inAppBillingAndAdsManager: EventSubscriber
    private var pagView: PAGView? = null
    private lateinit var gradientProgressBar: ProgressBar
    private var currentUri: Uri? = null
    private var loadingDialog: AlertDialog? = null
    /**
     * Set only in onAttach when the host implements ResultListener; while it is null, the success
     * and confirm callbacks are skipped.
     */
    private var listener: ResultListener? = null

    // Receives the progress and the outcome of the tracked work request.
    private val progressCallback = object : WorkProgressTracker.ProgressListener {
        override fun onProgress(progress: Int) {
            gradientProgressBar.progress = progress
        }

        override fun onFailed() {
            showLoadingDialog()
        }

        override fun onSuccess(resultCachePath: String) {
            // currentUri is passed as is and can be null if the arguments held no Uri string.
            listener?.onResultSaved(currentUri, resultCachePath)
        }

    }
    /**
     * The values go into arguments rather than fields, so they survive when the platform recreates
     * the fragment through the no-argument constructor.
     */
    constructor(currentUri: Uri, requestId: UUID) : this() {
        val bundle = Bundle().apply {
            putString(ARG_CURRENT_URI, currentUri.toString())
            putString(ARG_WORK_REQUEST_ID, requestId.toString())
        }
        arguments = bundle
    }

    companion object {
        private const val ARG_CURRENT_URI = "key_current_uri"
        private const val ARG_WORK_REQUEST_ID = "key_work_request_id"
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so the gift switch view is hidden once isActive reports
        // true, including after returning from another screen; nothing here makes it visible
        // again.
        if (inAppBillingAndAdsManager.isActive()) {
            viewBinding.aiEffectGiftSwitchView.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            closeButton.setOnClickListener(this@AiEffectFragment)
            aiEffectGiftSwitchView.setOnClickListener(this@AiEffectFragment)
        }
        GiftSwitchHelper.setup(activity, viewBinding.aiEffectGiftSwitchView)
        pagView = view.findViewById(ViewResourceIds.viewId11)
        val file = PAGFile.Load(activity?.assets, "ai_load.pag")
        viewBinding.loadingPagView.apply {
            setComposition(file)
            setRepeatCount(0)
            play()
        }
        // This is assigned before trackWork below because progressCallback writes to this lateinit
        // property as soon as updates arrive.
        gradientProgressBar = view.findViewById(ViewResourceIds.viewId23)!!
        arguments?.let {
            val workRequestId = it.getString(ARG_WORK_REQUEST_ID)
            // UUID.fromString throws on a missing or malformed id string, so the fragment must be
            // created through the secondary constructor. Passing viewLifecycleOwner ties progress
            // delivery to the lifetime of the view rather than the fragment.
            WorkProgressTracker.trackWork(requireContext(), viewLifecycleOwner, UUID.fromString(workRequestId), progressCallback)
            currentUri = Uri.parse(it.getString(ARG_CURRENT_URI))
        }
    }

    private fun showLoadingDialog() {
        // The dialog is built once and then reused, so repeated failures show the same instance
        // again.
        if (loadingDialog == null) {
            // Returns without showing anything when the fragment is no longer attached to a
            // context.
            val context = context ?: return
            val dialogView = layoutInflater.inflate(LayoutResourceIds.layoutId1, null)
            dialogView.findViewById<View>(ViewResourceIds.viewId2)!!.setOnClickListener(this)
            dialogView.findViewById<View>(ViewResourceIds.viewId3)!!.setOnClickListener(this)

            // Because the dialog is non-cancelable, back presses and outside taps do not close it;
            // only the two buttons wired to onClick do.
            loadingDialog = AlertDialog.Builder(context)
                .setView(dialogView)
                .setCancelable(false)
                .create()

            // The transparent window background lets the inflated layout define the visible shape
            // of the dialog.
            loadingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        loadingDialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ResultListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = AiEffectBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the gift switch view each time the view is torn down; a new one arrives with
        // the next onCreateView.
        viewBinding.aiEffectGiftSwitchView.release()
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            ViewResourceIds.viewId2 -> {
                loadingDialog?.dismiss()
                requireActivity().finish()
            }
            ViewResourceIds.viewId3 -> {
                loadingDialog?.dismiss()
                // onConfirm is called before finish, while the activity is still running.
                listener?.onConfirm()
                requireActivity().finish()
            }
            ViewResourceIds.viewId21 -> {
                requireActivity().finish()
            }
            ViewResourceIds.viewId1 -> {
                context?.startActivity(Intent(context, GiftWithGameActivity::class.java))
            }
        }
    }

    interface ResultListener {
        fun onConfirm()
        fun onResultSaved(uri: Uri?, resultPath: String)
    }
}
