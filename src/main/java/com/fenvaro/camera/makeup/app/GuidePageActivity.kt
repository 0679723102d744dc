/*
 * Walks the user through a fixed four-page image guide in a swipeable pager, then opens
 * MakeupCam1Activity and finishes itself. The pager adapter reads the shared guideItems list, and
 * a page-change callback keeps the button text, the subtitle and the ad area in step with the
 * current position. The title button and the back gesture share one advance-or-finish rule, so
 * reaching the last page is the only way into the camera screen. Once resumed, the activity shows
 * an interstitial and places a banner in the ad layout, and onDestroy removes that banner.
 */
package com.fenvaro.camera.makeup.app

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di2.DrawableRes
import app.di2.ResourceIdSetEta
import app.ads.AdListener
import app.ui.binding2.ImageOverlayBinding
import app.ui.binding2.TabPagerBinding
import com.fenvaro.promotion.ads.helper.AdHelper
import com.google.android.material.tabs.TabLayoutMediator
import interstitial.InterstitialHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class GuidePageActivity : AppCompatActivity() {

    companion object {
        /**
         * List order is page order; the item count, the last-page checks (size - 1) and the
         * subtitle lookup all index into this list, so a new entry adds a page with no other
         * change.
         */
        private val guideItems = listOf(
            GuideItem(ResourceIdSetEta.guideTitleFirst, DrawableRes.guideImageFirst),
            GuideItem(ResourceIdSetEta.guideTitleSecond, DrawableRes.guideImageSecond),
            GuideItem(ResourceIdSetEta.guideTitleThird, DrawableRes.guideImageThird),
            GuideItem(ResourceIdSetEta.guideTitleFourth, DrawableRes.guideImageFourth)
        )
    }

    private lateinit var viewBinding: TabPagerBinding

    /**
     * Enabled from the start and never disabled, so system back never closes the guide: it steps
     * forward one page, and on the last page (index 3 of 4) opens the camera screen.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewBinding.pager.currentItem == guideItems.size - 1) {
                startMakeupCam()
            } else {
                viewBinding.pager.currentItem += 1
            }
        }
    }

    data class GuideItem(
        val title: Int,
        val image: Int
    )

    /**
     * Only the image is bound per page; the title goes to the shared subtitleView in
     * onPageSelected.
     */
    inner class PageViewHolder(val itemBinding: ImageOverlayBinding):
        RecyclerView.ViewHolder(itemBinding.root) {

            fun bindGuideItem(item: GuideItem) {
                itemBinding.iconView.let { iconView ->
                    iconView.setImageResource(item.image)
                }
            }
    }

    inner class PageAdapter: RecyclerView.Adapter<PageViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PageViewHolder {
            // attachToParent is false because RecyclerView adds the view itself.
            return PageViewHolder(ImageOverlayBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            holder.bindGuideItem(guideItems[position])
        }

        override fun getItemCount(): Int = guideItems.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is set to draw behind the system bars; the
        // transparent navigation bar is why the bottom inset is handled by hand below.
        enableEdgeToEdge(navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))

        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(backPressCallback)

        viewBinding = TabPagerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Pushes naviBarrier up by the bottom system-bar inset; when that inset is 0 px the margin
        // is 0 and the barrier is painted black instead of transparent. Returning the insets
        // unchanged still passes them on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, insets ->
            val navigationBarBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom

            viewBinding.naviBarrier.let {
                val params = it.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = navigationBarBottom
                it.layoutParams = params
            }

            if (navigationBarBottom == 0) {
                viewBinding.naviBarrier.setBackgroundColor(Color.BLACK)
            } else {
                viewBinding.naviBarrier.setBackgroundColor(Color.TRANSPARENT)
            }

            insets
        }

        viewBinding.pager.let {
            it.adapter = PageAdapter()
        }

        // The empty configure lambda leaves the tabs without text or icons, so the TabLayout acts
        // as a page indicator with one tab per page.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.pager) { _, _ -> }.attach()

        viewBinding.titleView.setOnClickListener {
            if (viewBinding.pager.currentItem == guideItems.size - 1) {
                startMakeupCam()
            } else {
                viewBinding.pager.currentItem += 1
            }
        }

        viewBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val isLastPage = position == guideItems.size - 1

                viewBinding.titleView.let {
                    if (isLastPage) {
                        it.setText(ResourceIdSetEta.buttonStart)
                    } else {
                        it.setText(ResourceIdSetEta.buttonNext)
                    }
                    it.isSelected = isLastPage
                }

                // The ad area is only shown on every third page
                viewBinding.prepare4AdLayout.let {
                    it.visibility = if (position % 3 == 0) View.VISIBLE else View.GONE
                }

                viewBinding.subtitleView.let {
                    it.setText(guideItems[position].title)
                }
            }
        })

        // withResumed takes a non-suspending block, so a coroutine is launched inside it to call
        // the suspending helper; it starts once, at the first RESUMED state, and is cancelled with
        // lifecycleScope on destroy.
        lifecycleScope.launch {
            lifecycle.withResumed {
                this@GuidePageActivity.lifecycleScope.launch {
                    showAdAfterDelay()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.withResumed {
                this@GuidePageActivity.lifecycleScope.launch {
                    loadAdAfterDelay()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        application?.let {
            AdHelper.getInstance(it).apply {
                removeBannerAd(viewBinding.prepare4AdLayout)
            }
        }
    }

    private suspend fun loadAdAfterDelay() {
        // If the block has not completed within 3500 ms it is cancelled and null is returned; the
        // result is ignored, and the limit only takes effect at suspension points inside the
        // block.
        withTimeoutOrNull(3500) {
            application?.let {
                AdHelper.getInstance(it).apply {
                    showBannerAd(this@GuidePageActivity, viewBinding.prepare4AdLayout)
                }
            }
        }
    }

    private suspend fun showAdAfterDelay() {
        withTimeoutOrNull(3500) {
            // Both callbacks are empty, so page navigation never waits on the interstitial's
            // outcome.
            InterstitialHelper.show(this@GuidePageActivity, object : AdListener {
                override fun onAdFailed(msg: String) {

                }

                override fun onAdClosed() {

                }
            })
        }
    }

    /**
     * Zero animations make the switch instant, and finish() removes the guide so back from the
     * camera screen does not return here.
     */
    private fun startMakeupCam() {
        startActivity(Intent(this@GuidePageActivity, MakeupCam1Activity::class.java))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and later, overrideActivityTransition replaces the deprecated
            // overridePendingTransition for the opening transition.
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, 0, 0)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }

        finish()
    }
}
