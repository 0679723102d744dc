/*
 * Hosts the billing screen like the other activity, but reads the orientation once in onCreate.
 * Landscape gets VipBillingLandFragment and the landscape status-bar resource. Every other
 * orientation value gets VipBillingFragment and the default resource. Either fragment is placed in
 * the same container and receives the intent extras as its arguments.
 */
package fenvaro.iab.lib.vip.activity

import androidx.core.view.WindowCompat
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import vip.R
import vipui.VipBillingFragment
import vipui.VipBillingLandFragment

class KuxunVipBillingActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind transparent system bars
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(
                Color.TRANSPARENT, Color.TRANSPARENT
            )
        )

        // Portrait and landscape use their own bar appearance and page
        val isPortraitMode = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        val s = WindowCompat.getInsetsController(window, window.decorView)
        s.isAppearanceLightNavigationBars = false
        s.isAppearanceLightStatusBars = if (isPortraitMode) resources.getBoolean(R.bool.light_system_bars) else resources.getBoolean(R.bool.light_system_bars_land)

        setContentView(R.layout.activity_vip_billing)

        val fragment: Fragment = (if (isPortraitMode) {
            VipBillingFragment()
        } else {
            VipBillingLandFragment()
        }).apply {
            // Both fragment kinds receive identical arguments, so callers need not know which one
            // will be shown.
            arguments = intent.extras
        }

        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragment)
        }
    }

}
