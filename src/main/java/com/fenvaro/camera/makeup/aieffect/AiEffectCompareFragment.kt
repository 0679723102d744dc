/*
 * Shows an AI effect result beside the original image and lets the user compare, go back or save.
 * The host supplies the effect type name, the original URI and the result file path as arguments.
 * loadImages reads these in onViewCreated, fills two zoomable image views and keeps the path for
 * saving. Holding the compare button swaps which view is visible. Saving writes the result file to
 * the media store and reports the saved URI and path to the host, which must implement
 * ResultListener to receive them.
 */
package com.fenvaro.camera.makeup.aieffect

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.davemorrissey.labs.subscaleview.ImageSource
import databinding.AiEffectCompareBinding
import app.makeup.di.ViewResourceIds
import media.MediaStorage
import java.io.File

class AiEffectCompareFragment : Fragment(), View.OnClickListener {
    private lateinit var viewBinding: AiEffectCompareBinding
    private var imageUri: Uri? = null
    private var resultPath: String? = null

    private var listener: ResultListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement ResultListener leaves listener null, and a later save then
        // finishes without notifying anyone.
        if (context is ResultListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = AiEffectCompareBinding.inflate(inflater, container, false)
        return viewBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.let {
            it.aiEffectLoadFinishBack.setOnClickListener(this@AiEffectCompareFragment)
            it.aiEffectLoadFinishSave.setOnClickListener(this@AiEffectCompareFragment)
            // Pressing shows the original image, releasing shows the result again
            it.aiEffectLoadFinishCompare.setOnTouchListener { _, event ->
                return@setOnTouchListener when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        it.aiEffectLoadFinishScaleView.visibility = View.INVISIBLE
                        it.aiEffectLoadFinishOriginImg.visibility = View.VISIBLE
                        // Returning true on ACTION_DOWN claims the gesture, so the ACTION_UP that
                        // restores the result view is delivered here.
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        it.aiEffectLoadFinishScaleView.visibility = View.VISIBLE
                        it.aiEffectLoadFinishOriginImg.visibility = View.INVISIBLE
                        false
                    }

                    else -> false
                }
            }
        }

        loadImages()
    }

    private fun loadImages() {
        // Arguments must be set before the view is created; the keys match the ones
        // AiEffectLoadActivity puts in onResultSaved.
        requireArguments().let { args ->
            args.getString("key_ai_effect_type")?.let { type ->
                AiEffect.Type.valueOf(type)?.let {
                    viewBinding.aiEffectLoadFinishTitle.text = it.label
                }
            }
            imageUri = Uri.parse(args.getString("key_current_uri"))
            imageUri?.let { uri ->
                com.davemorrissey.labs.subscaleview.ImageSource.uri(uri)?.let {
                    viewBinding.aiEffectLoadFinishOriginImg.setImage(it)
                }
            }
            // Both views get the same 6x zoom limit, so the two images can be enlarged equally for
            // comparison.
            viewBinding.aiEffectLoadFinishOriginImg.maxScale = 6f
            args.getString("key_result_path")?.let {
                resultPath = it

                com.davemorrissey.labs.subscaleview.ImageSource.uri(it)?.let {
                    viewBinding.aiEffectLoadFinishScaleView.setImage(it)
                }
            }

            viewBinding.aiEffectLoadFinishScaleView.maxScale = 6f
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                ViewResourceIds.backButton -> {
                    // Back finishes the whole host activity, not only this fragment.
                    requireActivity().finish()
                }

                ViewResourceIds.saveButton -> {
                    saveToGallery()
                }
            }
        }
    }

    private fun saveToGallery() {
        resultPath?.let {
            MediaStorage.saveImageFile(requireContext().contentResolver, File(it)) { info ->
                listener?.onResultReady(info.first, info.second)
            }
        }
    }

    interface ResultListener {
        fun onResultReady(imageUri: Uri?, imageFilePath: String?)
    }
}
