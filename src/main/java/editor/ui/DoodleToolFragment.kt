/*
 * Hosts a photo editor's doodle controls inside a parent fragment. In onAttach the parent supplies
 * the image view, shape-selection forwarding and a reset callback, each only if it implements the
 * matching interface. onViewCreated puts the image view in doodle mode with a free shape. It also
 * wires the pen-width, eraser-size and opacity seek bars and the color selector to the view, and
 * registers a HistoryManager listener that refreshes the undo, redo and clear icons after each
 * history change. Pen and eraser widths live in separate fields, so switching between drawing and
 * erasing restores each mode's own width.
 */
package editor.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import app.binding.DoodleBinding
import app.resources6.ColorIds
import com.fenvaro.editor.simple.widgets.ColorSelectView
import com.fenvaro.editor.simple.widgets.doodle.DoodleShapeView
import compat.DrawableLoader
import imaging.DoodleShape
import imaging.MosaicType
import editor.EditorViewProvider as PhotoEditorProvider
import history.HistoryManager
import history.listener.HistoryChangeListener

class DoodleToolFragment : Fragment(), View.OnClickListener {
    private var binding: DoodleBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException because binding is null.
     */
    private fun getBinding(): DoodleBinding = binding!!

    // 画笔形状选择监听器
    private var itemSelectListener: DoodleShapeView.OnItemSelectListener? = null
    private var provider: PhotoEditorProvider? = null

    /**
     * Widths are in the image view's pen-width units; both start at 16 and change only through
     * their own seek bars.
     */
    private var penWidth: Float = 16f
    private var eraserWidth: Float = 16f

    private var doodleCallback: DoodleCallback? = null

    // 画笔颜色切换监听器
    private val colorChangeListener = object : ColorSelectView.OnColorChangeListener {
        override fun onColorChanged(color: Int, position: Int) {
            provider?.getImgView()?.setPenColor(color)
        }
    }

    /**
     * Ignores the history details it receives and only re-reads undo/redo availability; it is
     * added in onViewCreated and removed on reset or view destruction.
     */
    private val titleListener = object : HistoryChangeListener {
        override fun onHistoryChanged(index: Int, size: Int, step: Int, title: String) {
            updateUndoRedoState()
        }
    }

    interface DoodleCallback {
        fun onDoodleReset()
    }

    companion object {
        fun newInstance(): DoodleToolFragment {
            val fragment = DoodleToolFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent that lacks an interface leaves the field null, and every later use goes through
        // a safe call, so those actions silently do nothing.
        if (parentFragment is DoodleShapeView.OnItemSelectListener) {
            itemSelectListener = parentFragment as DoodleShapeView.OnItemSelectListener
        }
        if (parentFragment is PhotoEditorProvider) {
            provider = parentFragment as PhotoEditorProvider
        }
        if (parentFragment is DoodleCallback) {
            doodleCallback = parentFragment as DoodleCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DoodleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is added before refresh so any notification refresh sends reaches it; the
        // direct updateUndoRedoState call sets the icons even if none arrives.
        HistoryManager.addListener(titleListener)
        HistoryManager.refresh()
        updateUndoRedoState()

        getBinding().clearIcon.isSelected = false

        // Choosing any drawing shape leaves eraser mode: the eraser row hides, the size and color
        // rows return, and the saved pen width is reapplied. ERASE itself is only forwarded to the
        // parent.
        getBinding().doodleShapeView.setOnItemSelectListener(object : DoodleShapeView.OnItemSelectListener {
            override fun onItemSelect(imgDoodleShape: DoodleShape) {
                if (imgDoodleShape != DoodleShape.ERASE) {
                    getBinding().canvasContainer.setSelected(false)
                    getBinding().layoutEraseSeekbar.setVisibility(View.GONE)
                    getBinding().sizeRow.setVisibility(View.VISIBLE)
                    getBinding().colorSelector.setVisibility(View.VISIBLE)
                    provider?.getImgView()?.setPenWidth(penWidth)
                }
                itemSelectListener?.onItemSelect(imgDoodleShape)
            }
        })

        getBinding().colorIcon.setOnClickListener(this)
        getBinding().canvasContainer.setOnClickListener(this)
        getBinding().eraseIcon.setOnClickListener(this)
        getBinding().undoIcon.setOnClickListener(this)
        getBinding().clearIcon.setOnClickListener(this)

        getBinding().colorSelector.setColorChangeListener(colorChangeListener)
        provider?.getImgView()?.let { view ->
            view.setMode(MosaicType.DOODLE)
            view.setDoodleShape(DoodleShape.FREE)
            // 恢复画笔宽度设置
            view.setPenWidth(penWidth)
            // 更新UI上的画笔宽度滑动条
            val progress = (penWidth / (view.maxPenWidth - view.minPenWidth) * 100).toInt()
            // The progress is penWidth as a percent of the max-min span. With min 4 and max 36, a
            // width of 16 gives 16/32*100 = 50. The bar's listener is attached only after this, so
            // the call does not feed back into setPenWidth.
            getBinding().widthSeekBar.setProgress(progress)
        }
        getBinding().colorSelector.selectColor(
            DrawableLoader.getColor(
                requireContext(),
                /** 默认颜色的序号 */
                ColorIds.defaultColor
            )
        )

        getBinding().widthSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                provider?.getImgView()?.let { view ->
                    val minPenWidth = view.getMinPenWidth()
                    val maxPenWidth = view.getMaxPenWidth()
                    val diffPenWidth = maxPenWidth - minPenWidth
                    // Width is the span times the fraction, with no minimum added. With min 4, max
                    // 36 and progress 25 it is 32*0.25 = 8, and progress 0 gives 0. The value is
                    // also kept in penWidth for later shape switches.
                    val newPenWidth = diffPenWidth * (progress.toFloat() / 100f)
                    view.setPenWidth(newPenWidth)
                    penWidth = newPenWidth
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The preview is shown only while the thumb is being dragged and is turned off on
                // release.
                provider?.getImgView()?.setPenPreview(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                provider?.getImgView()?.setPenPreview(false)
            }
        })
        getBinding().sizeSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                provider?.getImgView()?.let { view ->
                    val minPenWidth = view.getMinPenWidth()
                    val maxPenWidth = view.getMaxPenWidth()
                    val diffPenWidth = maxPenWidth - minPenWidth
                    val newPenWidth = diffPenWidth * (progress.toFloat() / 100f)
                    view.setPenWidth(newPenWidth)
                    // This uses the same mapping as the pen bar, but the result is stored in
                    // eraserWidth, so erasing keeps its own size.
                    eraserWidth = newPenWidth
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                provider?.getImgView()?.setPenPreview(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                provider?.getImgView()?.setPenPreview(false)
            }
        })
        getBinding().opacitySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                provider?.getImgView()?.let {
                    // Progress is divided by 100 to give the pen alpha, so 40 gives 0.4.
                    val alpha =  progress / 100f
                    it.setPenAlpha(alpha)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun updateUndoRedoState() {
        val redoEnable = HistoryManager.canRedo()
        val undoEnable = HistoryManager.canUndo()
        // The redo state drives both eraseIcon and clearIcon, and the undo state drives undoIcon;
        // each icon's selected and enabled flags are set together.
        getBinding().eraseIcon.setSelected(redoEnable)
        getBinding().eraseIcon.setEnabled(redoEnable)
        getBinding().undoIcon.setSelected(undoEnable)
        getBinding().undoIcon.setEnabled(undoEnable)
        getBinding().clearIcon.setEnabled(redoEnable)
        getBinding().clearIcon.setSelected(redoEnable)
    }

    override fun onClick(v: View?) {

        val id = v?.id
        // 点击橡皮擦
        if (id != null && id == getBinding().canvasContainer.id) {
            getBinding().layoutEraseSeekbar.setVisibility(View.VISIBLE)
            getBinding().sizeRow.setVisibility(View.INVISIBLE)
            getBinding().colorSelector.setVisibility(View.INVISIBLE)
            getBinding().canvasContainer.setSelected(true)
            // Passing -1 clears the shape highlight, so no drawing shape looks active while
            // erasing.
            getBinding().doodleShapeView.setSelect(-1)
            itemSelectListener?.onItemSelect(DoodleShape.ERASE)
            provider?.getImgView()?.let {view ->
                val progress = (eraserWidth / (view.maxPenWidth - view.minPenWidth) * 100).toInt()
                // setProgress may fire the size listener with a width rebuilt from the integer
                // percent; setPenWidth afterwards applies eraserWidth directly.
                getBinding().sizeSeekBar.setProgress(progress)
                view.setPenWidth(eraserWidth)
            }
        }
        // 点击切换涂鸦设置选项
        else if (id != null && id == getBinding().colorIcon.id) {
            // The listener is removed before the parent resets, so this fragment gets no history
            // updates during or after the reset; onDestroyView removes it again.
            HistoryManager.removeListener(titleListener)
            doodleCallback?.onDoodleReset()
        }
        // 点击 重做
        else if (id != null && id == getBinding().eraseIcon.id) {
            HistoryManager.redo()
        }
        // 点击 撤消
        else if (id != null && id == getBinding().undoIcon.id) {
            HistoryManager.undo()
        }
        // 点击 清空
        else if (id != null && id == getBinding().clearIcon.id) {
            HistoryManager.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        HistoryManager.removeListener(titleListener)
        // Dropping the binding releases the destroyed view hierarchy; getBinding must not run
        // after this until onCreateView inflates again.
        binding = null
    }
}
