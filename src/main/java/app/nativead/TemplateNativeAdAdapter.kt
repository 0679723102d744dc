/*
 * Loads native ads and renders each one into a caller's ViewGroup, using a layout that subclasses
 * choose through getLayoutResId. showAd first registers the group in pendingGroups, and the load
 * block only places an ad into a group that is pending or already in map(), storing its wrapper
 * there; otherwise the ad's a() is called. showAdInGroup builds the view with createAdView, fills
 * it with populateAdView, then attaches it or hands it to the listener. removeAd drops the pending
 * mark and destroys the stored wrapper, so later arrivals for that group are not shown.
 */
package app.nativead

import androidx.core.content.ContextCompat
import Db.y_2
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads.AdManager
import app.ads.R
import app.ads.adapter.BaseAdAdapter
import app.ads.holder.AdHolder
import app.ads.listener.AdViewListener
import app.ads.wrapper.NativeAdWrapper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

abstract class TemplateNativeAdAdapter : BaseAdAdapter() {

  override fun loadNativeAds(
    context: Context,
    viewGroup: ViewGroup?,
    adUnitId: String,
    maxWidth: Int,
    scenario: String,
    placementId: Int,
    closeIconRes: Int,
    listener: AdViewListener?,
    failedBlock: (String, Int) -> Unit
  ) {
    val adOptions = y_2.a_2()
        .a()
    val requestOptions = Ub.c_2.a_2()
        .c(placementId)
        .d(getTemplateType())
        .h(adOptions)
        .a()

    // Unlike NativeAdAdapter the loader is not stored; the result block captures viewGroup,
    // closeIconRes and listener directly.
    Db.f_2.a_2(context, adUnitId).d(requestOptions).c(
        SingleLoadCallback(listener, failedBlock, maxWidth)
    ).b { nativeAd ->
      for (hook in AdManager.config().nativeAdHooks()) {
        hook(nativeAd)
      }
      // With a null viewGroup the ad is neither placed nor passed to a().
      if (viewGroup != null) {
        // A group already in map() takes the new ad; the old wrapper is destroyed only if it wraps
        // a different ad, so an ad that arrives twice is not destroyed while it is shown.
        if (map().containsKey(viewGroup)) {
          val nativeAdWrapper = map()[viewGroup]
          pendingGroups().remove(viewGroup)
          val tempNativeAdWrapper = NativeAdWrapper(nativeAd)
          map()[viewGroup] = tempNativeAdWrapper
          if (nativeAdWrapper != null) {
            if (nativeAdWrapper.getAd() != nativeAd) {
              nativeAdWrapper.destroy()
            }
          }

          showAdInGroup(viewGroup, nativeAd, tempNativeAdWrapper, closeIconRes, listener)
        } else {
          // A pending group takes its first ad; a group that is neither pending nor mapped, e.g.
          // after removeAd, shows nothing and the ad's a() is called.
          if (pendingGroups().contains(viewGroup)) {
            pendingGroups().remove(viewGroup)
            val nativeAdWrapper = NativeAdWrapper(nativeAd)
            map()[viewGroup] = nativeAdWrapper
            showAdInGroup(viewGroup, nativeAd, nativeAdWrapper, closeIconRes, listener)
          } else {
            nativeAd.a()
          }
        }
      }
    }.a().b(Db.g_2.a_2().g())
  }


  /**
   * Receives the media aspect ratio, 1.0 when the ad has no media content, so a subclass can pick
   * a layout by shape.
   */
  abstract fun getLayoutResId(mediaContentAspectRatio: Float): Int

  /**
   * Passed as .d(...) in the request options; NativeAdAdapter passes the same value 2.
   */
  open fun getTemplateType(): Int {
    return 2
  }


  fun showAdInGroup(
    viewGroup: ViewGroup, nativeAd: NativeAd, nativeAdWrapper: AdHolder, closeIconRes: Int,
    listener: AdViewListener?
  ) {
    // Falls back to 1.0f when g() is null, the same case populateAdView treats as having no media.
    val mediaContentAspectRatio = nativeAd.g()?.getAspectRatio() ?: 1.0f

    val adView = createAdView(
      viewGroup.context, closeIconRes,
      mediaContentAspectRatio, listener
    )
    populateAdView(nativeAd, adView)

    // With a listener, shouldAttachView decides whether the group's children are replaced, and
    // onAdReady fires either way; without a listener the view is always attached.
    if (listener != null) {
      if (listener.shouldAttachView()) {
        viewGroup.removeAllViews()
        viewGroup.addView(adView)
      }
      listener.onAdReady(nativeAdWrapper)
    } else {
      viewGroup.removeAllViews()
      viewGroup.addView(adView)
    }
  }

  /**
   * Only views present in the inflated layout are bound; a missing id leaves that slot null and it
   * is skipped. Absent headline, body, icon or rating make their view GONE, while call to action
   * and advertiser become INVISIBLE and keep their space.
   */
  open fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
    // Set the media view.
    val adMedia = adView.findViewById<FrameLayout>(R.id.ad_media)
    if (adMedia != null) {
      // A fresh media view fills the ad_media frame (-1 is MATCH_PARENT) and is registered on
      // adView, so mediaView below is non-null whenever the frame exists.
      val mediaView = Ub.b_2(adView.context)
      adMedia.removeAllViews()
      adMedia.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
      adView.setMediaView(mediaView)
    }
    adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline)
    adView.bodyView = adView.findViewById<TextView>(R.id.ad_body)
    adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action)
    adView.advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser)
    adView.iconView = adView.findViewById<ImageView>(R.id.ad_icon)

    val headlineView = adView.headlineView
    if (headlineView != null) {
      if (nativeAd.e() != null) {
        headlineView.visibility = View.VISIBLE
        (headlineView as TextView).text = nativeAd.e()
      } else {
        headlineView.visibility = View.GONE
      }
    }

    val mediaView = adView.mediaView
    if (mediaView != null) {
      if (nativeAd.g() != null) {
        if (adMedia != null) {
          adMedia.visibility = View.VISIBLE
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        mediaView.setMediaContent(nativeAd.g()!!)
      } else {
        if (adMedia != null) {
          adMedia.visibility = View.INVISIBLE
        }
      }
    }

    val bodyView = adView.bodyView
    if (bodyView != null) {
      if (nativeAd.c() != null) {
        bodyView.visibility = View.VISIBLE
        (bodyView as TextView).text = nativeAd.c()
      } else {
        bodyView.visibility = View.GONE
      }
    }

    val callToActionView = adView.callToActionView
    if (callToActionView != null) {
      if (nativeAd.d() != null) {
        callToActionView.visibility = View.VISIBLE
        (callToActionView as TextView).text = nativeAd.d()
      } else {
        callToActionView.visibility = View.INVISIBLE
      }
    }

    val iconView = adView.iconView
    if (iconView != null) {
      val icon = nativeAd.f()
      val drawable: Drawable? = icon?.a()
      // The icon is shown only when both the icon and its drawable are non-null.
      if (icon != null && drawable != null) {
        iconView.visibility = View.VISIBLE
        (iconView as ImageView).setImageDrawable(drawable)
      } else {
        iconView.visibility = View.GONE
      }
    }

    val starRatingView = adView.starRatingView
    if (starRatingView != null) {
      if (nativeAd.i() != null) {
        starRatingView.visibility = View.VISIBLE
        (starRatingView as RatingBar).rating = nativeAd.i()!!.toFloat()
      } else {
        starRatingView.visibility = View.GONE
      }
    }

    val advertiserView = adView.advertiserView
    if (advertiserView != null) {
      if (nativeAd.b() != null) {
        advertiserView.visibility = View.VISIBLE
        (advertiserView as TextView).text = nativeAd.b()
      } else {
        advertiserView.visibility = View.INVISIBLE
      }
    }

    // Called last so every asset view assigned above is in place when the ad is bound.
    adView.setNativeAd(nativeAd)
  }

  fun createAdView(
    context: Context, closeIconRes: Int, mediaContentAspectRatio: Float,
    listener: AdViewListener?
  ): NativeAdView {
    // The layout is inflated against adView without attaching, then added, so its root gets layout
    // params from its XML.
    val adView = NativeAdView(context)
    adView.setBackgroundColor(ContextCompat.getColor(context, R.color.native_ad_background))
    adView.layoutParams = createLayoutParams()
    LayoutInflater.from(context)
        .inflate(getLayoutResId(mediaContentAspectRatio), adView, false)
        .let { adView.addView(it) }

    // The close button is only shown when an icon resource is given.
    val closeView = adView.findViewById<ImageView>(R.id.ad_close)
    // closeView may be absent from the layout, hence the safe calls; a click only forwards to
    // onCloseClicked.
    if (closeIconRes != 0) {
      closeView?.visibility = View.VISIBLE
      closeView?.setImageResource(closeIconRes)
      closeView?.setOnClickListener {
        listener?.onCloseClicked()
      }
    } else {
      closeView?.visibility = View.GONE
    }


    return adView
  }

  /**
   * Default fills the width and wraps the height; subclasses may override.
   */
  open fun createLayoutParams() = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
  )

  /**
   * Returns an empty string unless the application context is an Application; the three text
   * methods pass their maxHeight as itemCount and the same adWidth.
   */
  fun resolveText(
    context: Context, itemCount: Int, adWidth: Int
  ): String {
    var ret = ""
    if (context.applicationContext is Application) {
      ret = buildText(
          context.applicationContext as Application, itemCount, adWidth
      )
    }
    return ret
  }

  override fun primaryText(context: Context, maxHeight: Int): String {
    return resolveText(context, maxHeight, 6328)
  }

  override fun secondaryText(context: Context, maxHeight: Int): String {
    return resolveText(context, maxHeight, 6328)
  }

  override fun tertiaryText(context: Context, maxHeight: Int): String {
    return resolveText(context, maxHeight, 6328)
  }

  override fun showAd(
    context: Context,
    count: Int,
    viewGroup: ViewGroup,
    scenario: String,
    placementId: Int,
    closeIconRes: Int,
    listener: AdViewListener?
  ) {
    val applicationContext = context.applicationContext
    // A disabled adapter answers at once with onAdReady(null) and neither registers the group nor
    // requests ads; when the application context is not an Application the check is skipped.
    if (applicationContext is Application && !isEnabled(applicationContext)) {
      listener?.onAdReady(null)
      return
    }
    // The group must be pending before requestAds, or the load block would not place the arriving
    // ad in it.
    pendingGroups().add(viewGroup)

    requestAds(
        context,
        count,
        viewGroup,
        1,
        scenario,
        closeIconRes,
        placementId,
        listener
    )
  }

  /**
   * Clearing the pending mark first keeps an ad still loading for this group from being shown; a
   * stored wrapper is destroyed, the group's views cleared and the entry dropped. An unknown group
   * is left untouched.
   */
  override fun removeAd(viewGroup: ViewGroup) {
    if (pendingGroups().contains(viewGroup)) {
      pendingGroups().remove(viewGroup)
    }

    val nativeAdWrapper = map()[viewGroup]
    if (nativeAdWrapper != null) {
      nativeAdWrapper.destroy()
      viewGroup.removeAllViews()
      map().remove(viewGroup)
    }
  }
}
