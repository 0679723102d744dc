/*
 * Shows a row of five canvas-ratio options, keeps one option visually selected, and reports the
 * matching CanvasRatio to a single registered listener. Clicks arrive in onClick, which maps the
 * clicked view's id to an index in ratios, calls highlightSelected to update the selection flags,
 * then notifies the listener. The 9:16 option starts selected.
 */
package editor.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.get
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ViewIds
import com.fenvaro.slideshow.editor.data.CanvasRatio
import ui.binding.OptionsPanelBinding

class RatioSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs), View.OnClickListener {

    private val binding: OptionsPanelBinding
    private var listener: OnRatioChangeListener? = null
    /**
     * Order matters: onClick picks entries by fixed index, so 1:1 is 0, 9:16 is 1, 16:9 is 2, 3:4
     * is 3 and 4:3 is 4.
     */
    private val ratios: List<CanvasRatio> = listOf(
        CanvasRatio(1, 1, DrawableIds.icRatio11),
        CanvasRatio(9, 16, DrawableIds.icRatio916),
        CanvasRatio(16, 9, DrawableIds.icRatio169),
        CanvasRatio(3, 4, DrawableIds.icRatio34),
        CanvasRatio(4, 3, DrawableIds.icRatio43)
    )


    init {
        val view = inflate(context, LayoutIds.optionsPanel, this)
        binding = OptionsPanelBinding.bind(view)
        binding.layoutOne.setOnClickListener(this)
        binding.layoutTwo.setOnClickListener(this)
        binding.btn916.setOnClickListener(this)
        binding.layoutThree.setOnClickListener(this)
        binding.frameContainer.setOnClickListener(this)
        // Marks 9:16 as the initial choice without calling the listener, which cannot have been
        // set yet during construction.
        highlightSelected(binding.btn916)
    }

    // Marks the chosen option (and its children) as selected and clears all others in the first row.
    private fun highlightSelected(selectedView: View?) {
        if (binding.root.childCount == 0) {
            return
        }
        // Only the first child of the root is scanned, so a view that is not a direct child of
        // that row leaves every option deselected.
        val rowLayout = binding.root[0] as ViewGroup
        val count = rowLayout.childCount
        for (i in 0 until count) {
            val child = rowLayout.getChildAt(i)
            if (child == selectedView) {
                child.isSelected = true
                // Selection is pushed one level down so child icons and labels can draw their
                // selected state.
                if (child is ViewGroup) {
                    val subCount = child.childCount
                    for (j in 0 until subCount) {
                        child.getChildAt(j).isSelected = true
                    }
                }
            } else {
                child.isSelected = false
                if (child is ViewGroup) {
                    val subCount = child.childCount
                    for (j in 0 until subCount) {
                        child.getChildAt(j).isSelected = false
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view yields a null id, which matches no branch; any id other than the five button
        // ids is likewise ignored.
        val id = view?.id
        if (id == ViewIds.btn11) {
            highlightSelected(view)
            listener?.onRatioChanged(ratios[0])
        } else if (id == ViewIds.btn916) {
            highlightSelected(view)
            listener?.onRatioChanged(ratios[1])
        } else if (id == ViewIds.btn169) {
            highlightSelected(view)
            listener?.onRatioChanged(ratios[2])
        } else if (id == ViewIds.btn34) {
            highlightSelected(view)
            listener?.onRatioChanged(ratios[3])
        } else if (id == ViewIds.btn43) {
            highlightSelected(view)
            listener?.onRatioChanged(ratios[4])
        }
    }

    fun setOnRatioChangeListener(listener: OnRatioChangeListener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener
    }

    interface OnRatioChangeListener {
        fun onRatioChanged(ratio: CanvasRatio)
    }
}
