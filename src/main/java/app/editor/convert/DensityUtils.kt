package app.editor.convert

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue

/**
 * Screen density helpers for the editors' lists and decorations, plus the short tick the
 * scrolling pickers give when they settle on an item.
 */
object DensityUtils {

    /** dp to pixels at the device's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /** Same as dpToPx. */
    @JvmStatic
    fun dp(dp: Float): Float = dpToPx(dp)

    /**
     * A 20 ms tick. Without the VIBRATE permission, or without a vibrator, nothing happens.
     */
    @JvmStatic
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(20L)
            }
        } catch (e: SecurityException) {
            // No VIBRATE permission: the tick is skipped.
        }
    }
}
