package vipui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.vip.VipStore
import vip.R
import vip.VipManager

/** The launch extra holding the app's product set (see IapConfig). */
const val vipExtraKey = "vip_extra_product_set"

/**
 * The premium page: what premium gives, Subscribe and Not now. Subscribing goes to the store
 * through VipManager; a premium user is told so instead.
 */
open class VipBillingFragment : Fragment() {

    protected open val layoutId: Int
        get() = R.layout.vip_billing_page

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val productSet = arguments?.getInt(vipExtraKey) ?: 0
        view.findViewById<View>(R.id.vip_subscribe)!!.setOnClickListener {
            val message = when {
                VipStore.getInstance().isVipNow -> R.string.start_vip_already
                VipManager.getInstance().purchase(requireActivity(), productSet) -> return@setOnClickListener
                else -> R.string.start_vip_store_unavailable
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        view.findViewById<View>(R.id.vip_close)!!.setOnClickListener { requireActivity().finish() }
    }
}

/** The premium page laid out side by side for landscape. */
class VipBillingLandFragment : VipBillingFragment() {
    override val layoutId: Int
        get() = R.layout.vip_billing_page_land
}
