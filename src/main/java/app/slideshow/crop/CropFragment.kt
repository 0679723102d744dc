/*
 * Hosts the crop-ratio panel: a horizontal list of CropRatio options plus two icons, reset and
 * apply, matched by view ID. onCreate reads the CropModel from saved state, or else from
 * arguments, and onViewCreated preselects the tile for its ratio. Picking a tile updates
 * ratioLocked, ratioW and ratioH and forwards them through onRatioChanged. Apply sends the same
 * values through onCropApplied and pops the back stack, while reset clears them. Callbacks reach
 * the parent fragment only when it implements CropViewCallback; otherwise they are dropped.
 */
package app.slideshow.crop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.res.DimenIds
import app.res.ViewIds
import app.slideshow.preview.PreviewViewModel
import com.fenvaro.slideshow.editor.data.CROP_OPTIONS
import com.fenvaro.slideshow.editor.data.CropModel
import com.fenvaro.slideshow.editor.data.CropRatio
import editor.ui2.GridSpacingDecoration
import ui.binding.RecyclerPanelBinding

internal class CropFragment : Fragment(), View.OnClickListener {
    /**
     * Scoped to the activity and told of every ratio pick through notifyCropChanged.
     */
    private val viewModel by activityViewModels<PreviewViewModel>()

    companion object {
        // Uses the "crop_model" key that onCreate and onSaveInstanceState also use.
        fun newInstance(cropModel: CropModel): CropFragment {
            val fragment = CropFragment()
            val args = Bundle()
            args.putParcelable("crop_model", cropModel)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: RecyclerPanelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; at any other time the !! throws.
     */
    private val requiredBinding: RecyclerPanelBinding get() = binding!!
    private var adapter: CropRatioAdapter? = null
    /**
     * The crop state is either locked with ratioW:ratioH, or free-form with false, 0 and 0.
     */
    private var ratioLocked = false
    private var ratioW = 0
    private var ratioH = 0

    private var callback: CropViewCallback? = null
    private var cropModel: CropModel? = null

    private fun onRootClicked(it: View) {
    }

    private fun onCanvasRatioSelected(canvasRatio: CropRatio) {
        viewModel.notifyCropChanged()
        // For example, a 4:3 option sets true, 4 and 3, while an option with a 0 part resets to
        // free-form.
        if (canvasRatio.ratioW == 0 || canvasRatio.ratioH == 0) {
            ratioLocked = false
            ratioW = 0
            ratioH = 0
        } else {
            ratioLocked = true
            ratioW = canvasRatio.ratioW
            ratioH = canvasRatio.ratioH
        }
        callback?.onRatioChanged(ratioLocked, ratioW, ratioH)
        // Rebinds every row so the index the adapter stored on click becomes visible.
        adapter?.notifyDataSetChanged()
    }

    interface CropViewCallback {
        fun onCropReset()
        fun onCropApplied(cropEnabled: Boolean, cropTargetW: Int, cropTargetH: Int)
        fun onRatioChanged(cropEnabled: Boolean, cropTargetW: Int, cropTargetH: Int)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the model that was received, not the current ratio fields, so after recreation the
        // preselection comes from that model.
        outState.putParcelable("crop_model", cropModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments.
        if (savedInstanceState != null) {
            cropModel = BundleCompat.getParcelable(savedInstanceState, "crop_model", CropModel::class.java)
        } else {
            arguments?.let {
                cropModel = BundleCompat.getParcelable(it, "crop_model", CropModel::class.java)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requiredBinding.root.setOnClickListener { onRootClicked(it) }
        requiredBinding.topIcon.setOnClickListener(this)
        requiredBinding.bottomIcon.setOnClickListener(this)

        requiredBinding.recyclerView.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL, false
        )
        requiredBinding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                0,
                resources.getDimensionPixelSize(DimenIds.ratioItemSpacing)
            )
        )
        adapter = CropRatioAdapter(CROP_OPTIONS) {
            onCanvasRatioSelected(it)
        }
        requiredBinding.recyclerView.adapter = adapter

        // selectRatio does not call onSelected, so the ratio fields and the callback stay
        // untouched by this preselection.
        cropModel?.let { adapter?.selectRatio(it.ratioW, it.ratioH) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the host activity.
        if (parentFragment is CropViewCallback) {
            this.callback = parentFragment as CropViewCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RecyclerPanelBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.cropReset -> {
                ratioLocked = false
                ratioW = 0
                ratioH = 0
                // Selects the first 0:0 option, or index 0 if there is none. The view model is not
                // notified and onRatioChanged is not called; only onCropReset is.
                adapter?.selectRatio(0, 0)

                callback?.onCropReset()
            }

            ViewIds.cropApply -> {
                callback?.onCropApplied(ratioLocked, ratioW, ratioH)
                // Pops the back stack of the fragment manager that holds this fragment.
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed views are not kept; the adapter field is not
        // cleared.
        binding = null
    }
}
