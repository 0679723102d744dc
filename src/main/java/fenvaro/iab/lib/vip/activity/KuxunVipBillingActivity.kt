/*
 * Hosts the billing screen edge to edge behind transparent system bars, choosing the status-bar
 * icon style from a boolean resource, and fills the fragment container with a VipBillingFragment
 * that receives the launching intent's extras as its arguments. The nested Launcher builds that
 * intent against a Context, lets callers add an int extra under vipExtraKey, and starts the
 * activity.
 */
package fenvaro.iab.lib.vip.activity

import androidx.core.view.WindowCompat
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import vip.R
import vipui.VipBillingFragment
import vipui.vipExtraKey

class KuxunVipBillingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw behind transparent system bars
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(
                Color.TRANSPARENT, Color.TRANSPARENT
            )
        )

        val s = WindowCompat.getInsetsController(window, window.decorView)
        // False asks for light icons on the navigation bar, whatever the theme.
        s.isAppearanceLightNavigationBars = false
        s.isAppearanceLightStatusBars = resources.getBoolean(R.bool.light_system_bars)

        setContentView(R.layout.activity_vip_billing)

        val fragment: Fragment = VipBillingFragment(
        ).apply {
            // The fragment gets the same Bundle that was passed to the intent, or null when the
            // activity was started with no extras.
            arguments = intent.extras
        }

        // This runs on every onCreate, including recreation with a saved state, so a fragment
        // restored into the container is replaced by a fresh instance.
        supportFragmentManager.commit {
            replace(R.id.fragment_container, fragment)
        }
    }

    class Launcher(private val context: Context) {

        /**
         * Built once per Launcher, so withExtra calls on the same key overwrite each other and
         * only the last value is delivered.
         */
        private val intent = Intent(context, KuxunVipBillingActivity::class.java)

        /**
         * Returns this so extras can be chained before launch(). Every call writes to the same
         * intent built at construction.
         */
        fun withExtra(value: Int): Launcher {
            intent.putExtra(vipExtraKey, value)
            return this
        }

        fun launch() {
            context.startActivity(intent)
        }

    }

}
