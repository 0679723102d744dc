package gift

import android.app.Activity
import android.content.Intent
import android.view.View
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

/**
 * Decides whether a screen's gift switch shows: only while its activity is alive and the gift
 * screen that the switch opens is available in this app.
 */
object GiftSwitchHelper {
    @JvmStatic
    fun setup(activity: Activity?, view: GiftSwitchView) {
        val available = activity != null && !activity.isFinishing &&
            Intent(activity, GiftWithGameActivity::class.java).resolveActivity(activity.packageManager) != null
        view.visibility = if (available) View.VISIBLE else View.GONE
    }
}
