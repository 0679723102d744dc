package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.fenvaro.camera.makeup.app.R

/**
 * Shown while a picked video is converted before the editor opens: a progress bar, the percentage
 * with the file's step (current of total) or a message, and a cancel button that hands over to
 * [CancelListener]. Back and touches outside do not close it.
 */
class VideoConvertDialog(context: Context, private val cancelListener: CancelListener) : Dialog(context) {

    interface CancelListener {
        fun onCancel()
    }

    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sed2_dialog_video_convert)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        progressBar = findViewById(R.id.sed2_convert_progress)
        progressText = findViewById(R.id.sed2_convert_text)
        findViewById<Button>(R.id.sed2_convert_cancel)?.setOnClickListener { cancelListener.onCancel() }
        updateProgress(0, 1, 1, null)
    }

    /** Shows [progress] (0..100) of file [current] of [total]; a non-null [message] replaces the text. */
    fun updateProgress(progress: Int, current: Int, total: Int, message: String?) {
        val value = progress.coerceIn(0, 100)
        progressBar?.progress = value
        progressText?.text = message
            ?: context.getString(R.string.sed2_convert_progress, value, current, total)
    }
}
