/*
 * Renders a StoreState. A MusicPickerFragment state shows its title, the flash icon and the sale
 * badge; any other state hides the icon and badge. When a countdown is enabled and an end time
 * exists, the countdown starts and a coroutine on the view tree's lifecycle scope swaps the title
 * and countdown every ten seconds. One shared slideAnimator moves whichever views incomingView and
 * outgoingView hold at the moment it starts, so those fields are always set just before each
 * start. Each render cancels the previous loop first.
 */
package fenvaro.iab.lib.vip.cos_view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import fenvaro.iab.lib.vip.utils.widget._CountdownView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import vip.R
import vipmodel.MusicPickerFragment
import vipmodel.StoreState
import vipview.BaseStoreView

class KuxunVipSaleIconView : BaseStoreView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Loop that alternates the title and the countdown
    private var job: Job? = null

    private val badgeIcon: ImageView
    private val priceIcon: ImageView
    private val flashIcon: ImageView
    private val saleBadge: View
    private val titleView: TextView

    private val countdownView: _CountdownView

    // Slides the outgoing view up and out while the incoming view slides in
    private val slideAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 450
        addUpdateListener {
            val progress = it.animatedFraction
            // Example at progress 0.5 with a height of 100: the outgoing view sits at -50 with
            // alpha 0.5 and the incoming view at +50 with alpha 0.5. At 1 they end at -100 with
            // alpha 0, and at 0 with alpha 1.
            outgoingView.translationY = -outgoingView.height * progress
            outgoingView.alpha = (1 - progress)
            incomingView.translationY = incomingView.height * (1 - progress)
            incomingView.alpha = progress
        }
    }

    // View shown at the end of the slide
    private var incomingView: View

    // View hidden at the end of the slide
    private var outgoingView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vip_sale_icon, this)
        badgeIcon = findViewById(R.id.badge_icon)
        priceIcon = findViewById(R.id.price_icon)
        flashIcon = findViewById(R.id.flash_icon)
        saleBadge = findViewById(R.id.sale_badge)
        titleView = findViewById(R.id.title_text)
        countdownView = findViewById(R.id.countdown_view)

        // Both stay hidden until a sale state is rendered.
        flashIcon.isVisible = false
        saleBadge.isVisible = false

        // The title starts visible, the countdown hidden
        titleView.alpha = 1f
        // These assignments only set the starting positions for the animator; nothing moves until
        // render starts it.
        incomingView = titleView

        countdownView.alpha = 0f
        outgoingView = countdownView
    }

    override suspend fun render(store: StoreState) {
        // Without this, an earlier loop would keep reassigning the shared animator fields
        // alongside the new one.
        job?.cancel()

        when (store) {
            is MusicPickerFragment -> {
                titleView.text = store.title()

                if (store.isCountdownEnabled() && store.endTime() != null) {
                    // The countdown gets the remaining milliseconds. For example, an end time
                    // 60000 ms after now starts it at 60000.
                    countdownView.start(store.endTime()!! - System.currentTimeMillis())

                    // If the view has no lifecycle owner yet, job stays null and no alternation
                    // runs.
                    job = findViewTreeLifecycleOwner()?.run {
                        lifecycleScope.launch {
                            // The loop ends when render cancels the job or the lifecycle scope is
                            // cancelled on destroy.
                            while (isActive) {
                                // The title slides in first, so each full cycle lasts 20 s: 10 s
                                // of title, then 10 s of countdown.
                                incomingView = titleView
                                outgoingView = countdownView
                                slideAnimator.start()

                                delay(10_000)

                                incomingView = countdownView
                                outgoingView = titleView
                                slideAnimator.start()

                                delay(10_000)
                            }
                        }
                    }
                } else {
                    // With no countdown, the title is slid back in, so the title is what shows.
                    countdownView.stop()

                    incomingView = titleView
                    outgoingView = countdownView
                    slideAnimator.start()
                }

                flashIcon.isVisible = true
                saleBadge.isVisible = true
            }

            else -> {
                flashIcon.isVisible = false
                saleBadge.isVisible = false
            }
        }
    }
}
