/*
 * Gates ads and paid actions on a premium flag mirrored from the VipStore singleton. The
 * constructor registers this object as a VipStore listener. onVipChanged pushes each new value
 * into premiumState on the main thread and saves it in AppPreferences, while premiumFlow and
 * getState expose that state read-only. attachView, bind and subscriptionEvent read the current
 * value through isActive. When it is false they load a banner, show a full-screen ad, or offer a
 * dialog choosing between the billing screen and a rewarded ad; when it is true they skip ads and
 * run the action directly.
 */
package app.di2

import adcallback.AdLoadCallback
import adcallback.AdShowCallback
import admodel.AdResult
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.fragment.events.EventSubscriber
import app.vip.VipStore
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity
import dialog.ProTipDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import listeners.ActionListener
import state.SubscriptionState
import util.AppPreferences

class PromoAdManager(private val context: Context) : EventSubscriber, VipStore.VipListener {

    private val adBridge = VipStore.getInstance()

    init {
        adBridge.addListener(this)
    }

    // 直接区分开内部专用的状态流
    private val premiumState = MutableStateFlow(adBridge.isVipNow)
    /**
     * Read-only view of premiumState, seeded from VipStore's isVipNow at construction; collectors
     * then follow every value emitted by onVipChanged.
     */
    val premiumFlow: StateFlow<Boolean> = premiumState

    override fun getState(): SubscriptionState = SubscriptionState(premiumFlow)

    // 接口要求的响应方法：返回 true 说明普通横幅需要被隐藏。
    override fun isActive(): Boolean = premiumState.value

    // 视图附加分发：检查如果不活跃则挂靠广告组件
    override fun attachView(activity: Activity, adLayout: ViewGroup) {
        // The container is emptied first so repeated attaches never stack banners; for premium
        // users it simply stays empty.
        adLayout.removeAllViews()
        if (!isActive) {
            // Both load callbacks are empty, so a failed load leaves the container blank with no
            // retry or report.
            AdsHelper.getInstance(activity.application)
                .loadBannerAd(activity.applicationContext, adLayout, "", -1, object : AdLoadCallback<AdResult> {
                    override fun onSuccess(data: AdResult) {}
                    override fun onError(msg: String) {}
                })
        }
    }

    // 销毁横幅广告载体容器
    override fun detachView(activity: Activity, adLayout: ViewGroup) {
        AdsHelper.getInstance(activity.application).destroyBannerAd(adLayout)
    }

    override fun isVisible(): Boolean = true

    override fun onVipChanged(vip: Boolean) {
        // A main-dispatcher scope is launched per change, so the emit and the preference write run
        // on the main thread whatever thread VipStore reports from; the flow is updated before the
        // preference is saved.
        CoroutineScope(Dispatchers.Main).launch {
            premiumState.emit(vip)
            AppPreferences.setVip(context, vip)
        }
    }

    override fun initialize(context: Context) {
        // Starts the billing screen with IapConfig.INSTANCE as its extra, using the context passed
        // here rather than the constructor one.
        KuxunVipBillingActivity.Launcher(context).withExtra(IapConfig.INSTANCE).launch()
    }

    override fun release() {
    }

    override fun reset() {
        // 订阅状态管理刷新
        AppPreferences.setVip(context, isActive)
    }

    // -----------------------------------------------------------------------------
    // 订阅服务视图触发动作
    // -----------------------------------------------------------------------------
    override fun subscriptionEvent(activity: FragmentActivity, eventId: Int, isBill: Boolean, callback: ActionListener) {
        // isVisible always returns true here, so a non-premium user always gets the tip dialog;
        // its first action opens billing and its second plays an ad before running callback.
        if (isVisible && !isActive) {
            val timeOutDialog = ProTipDialog()
            // 弹出会员提示：开通会员，或看广告后继续执行操作
            timeOutDialog.showTip(activity.supportFragmentManager, "ProSelectedTip", {
                openVipBilling(activity)
            }, {
                showProAndCallback(activity, callback)
            }, eventId)
        } else {
            // A premium user, or a non-billable action, runs callback at once; only a billable
            // action by a non-premium user must sit through an ad first.
            if (isBill && !isActive) {
                showInterstitial(activity, callback)
            } else {
                callback()
            }
        }
    }

    private fun openVipBilling(activity: Activity) {
        KuxunVipBillingActivity.Launcher(activity).withExtra(IapConfig.INSTANCE).launch()
    }

    private fun showProAndCallback(activity: Activity, callback: ActionListener) {
        showInterstitial(activity, callback)
    }

    override fun bind(activity: Activity, callback: ActionListener) {
        if (!isActive) {
            val application = activity.application
            // showInterstitialAd returning false means no ad was shown, so callback runs
            // immediately; otherwise it waits for onDismissed, and the action goes ahead either
            // way.
            if (application != null && !AdsHelper.getInstance(application).showInterstitialAd(
                    activity,
                    "",
                    true,
                    object : AdShowCallback {
                        override fun onShown() {}
                        override fun onDismissed() {
                            callback()
                        }
                    })
            ) {
                callback()
            }
        } else callback()
    }

    private fun showInterstitial(activity: Activity, callback: ActionListener) {
        val application = activity.application
        // Plays a rewarded ad and runs callback only on dismissal; if showRewardedAd returns false
        // the action is not run and a short toast is shown instead.
        if (application != null && !AdsHelper.getInstance(application).showRewardedAd(
                activity,
                "",
                true,
                object : AdShowCallback {
                    override fun onShown() {}

                    override fun onDismissed() {
                        callback()
                    }
                })
        ) {
            Toast.makeText(activity, StringIds.adNotAvailable, Toast.LENGTH_SHORT).show()
        }
    }
}
