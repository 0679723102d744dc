/*
 * Slides the collage activity's bottom panels in and out by animating translationY.
 * switchToCollage and switchToEdit swap the collage layout and the edit layout. showOperationPanel
 * and hideOperationPanel trade the operation list against whichever layout is showing. switchPanel
 * picks the direction and first puts the color picker fragment in place for edit. Each change
 * pairs an outgoing animator (0 to an offset, then GONE at its end) with an incoming one (VISIBLE
 * at its start, offset back to 0), and visibility checks at the top make repeated calls return
 * early.
 */
package app.collage.render

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import app.colorpicker.ColorPickerFragment
import app.res.ids.DimenIds
import app.res.ids.ViewIds
import com.fenvaro.photo.simple.collage.ui.SimpleCollageActivity
import databinding.SimpleCollageBinding

/**
 * The edit layout drops by the bottom container's height over 125 ms while the collage layout
 * rises from that offset to 0 over 175 ms, both at once. Example: with a 300 px container, edit
 * goes 0→300 and collage goes 300→0. The function returns at once unless the edit layout is
 * visible.
 */
internal fun SimpleCollageActivity.switchToCollage(
    binding: SimpleCollageBinding,
    onBackPressedCallback: OnBackPressedCallback
) {
    if (binding.collageEditLayout.visibility != View.VISIBLE) {
        return
    }
    // The height is read when the call is made, so a container of height 0 gives animators that
    // move nothing.
    val startY = binding.bottomContainer.height.toFloat()
    val endY = 0f

    val outAnimator = ValueAnimator.ofFloat(endY, startY).apply {
        duration = 125L
        addUpdateListener { va ->
            updateEditY(binding, va)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The layout is set to GONE only after its slide-out finishes, so it stays drawn
                // while moving.
                binding.collageEditLayout.visibility = View.GONE
            }
        })
    }

    val inAnimator = ValueAnimator.ofFloat(startY, endY).apply {
        duration = 175L
        addUpdateListener { va ->
            updateCollageY(binding, va)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The layout is made visible when the animator starts, so it is drawn from startY
                // as it rises.
                binding.collageLayout.visibility = View.VISIBLE
            }
        })
    }

    AnimatorSet().apply {
        // An interpolator set on an AnimatorSet is applied to every child animator, so both slides
        // accelerate.
        interpolator = AccelerateInterpolator()
        playTogether(outAnimator, inAnimator)
        start()
    }
}

private fun updateEditY(
    binding: SimpleCollageBinding,
    va: ValueAnimator
) {
    binding.collageEditLayout.translationY = (va.animatedValue as Float)
}

private fun updateCollageY(
    binding: SimpleCollageBinding,
    va: ValueAnimator
) {
    binding.collageLayout.translationY = (va.animatedValue as Float)
}

/**
 * Mirrors switchToCollage with the roles swapped: the collage layout slides out and becomes GONE,
 * and the edit layout slides in. It returns early when the edit layout is already visible.
 */
internal fun SimpleCollageActivity.switchToEdit(
    binding: SimpleCollageBinding,
    onBackPressedCallback: OnBackPressedCallback
) {
    if (binding.collageEditLayout.visibility == View.VISIBLE) {
        return
    }
    val startY = binding.bottomContainer.height.toFloat()
    val endY = 0f

    val outAnimator = ValueAnimator.ofFloat(endY, startY).apply {
        duration = 125L
        addUpdateListener { va ->
            updateCollageLayoutY(binding, va)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.collageLayout.visibility = View.GONE
            }
        })
    }

    val inAnimator = ValueAnimator.ofFloat(startY, endY).apply {
        duration = 175L
        addUpdateListener { va ->
            updateEditLayoutY(binding, va)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.collageEditLayout.visibility = View.VISIBLE
            }
        })
    }

    AnimatorSet().apply {
        interpolator = AccelerateInterpolator()
        playTogether(outAnimator, inAnimator)
        start()
    }
}

private fun updateCollageLayoutY(
    binding: SimpleCollageBinding,
    va: ValueAnimator
) {
    binding.collageLayout.translationY = (va.animatedValue as Float)
}

private fun updateEditLayoutY(
    binding: SimpleCollageBinding,
    va: ValueAnimator
) {
    binding.collageEditLayout.translationY = (va.animatedValue as Float)
}

/**
 * The operation list slides down by its height plus its bottom margin and becomes GONE, while the
 * collage layout rises from the collageOffset dimension to 0. Example: height 120 and margin 16
 * move the list 0→136. The function returns unless the list is visible.
 */
internal fun showOperationPanel(
    binding: SimpleCollageBinding,
    onBackPressedCallback: OnBackPressedCallback
) {
    if (binding.operationRecyclerView.visibility != View.VISIBLE) {
        return
    }
    // The bottom margin is added so the list moves past the bottom edge. Layout params that are
    // not MarginLayoutParams count as a 0 margin.
    val startY = binding.operationRecyclerView.height.toFloat() + ((binding.operationRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    val endY = 0f

    val operationOutAnimator = ValueAnimator.ofFloat(endY, startY).apply {
        duration = 125L
        addUpdateListener { va ->
            updateOperationY(binding, va)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.operationRecyclerView.visibility = View.GONE
            }
        })
    }

    val collageIn =
        binding.collageLayout.resources.getDimension(DimenIds.collageOffset)
    val collageInAnimator = ValueAnimator.ofFloat(collageIn, 0f).apply {
        duration = 175
        addUpdateListener { va ->
            updateCollageOffsetY(binding, va)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.collageLayout.visibility = View.VISIBLE
            }
        })
    }
    AnimatorSet().apply {
        interpolator = AccelerateInterpolator()
        playTogether(operationOutAnimator, collageInAnimator)
        start()
    }
}

private fun updateOperationY(
    binding: SimpleCollageBinding,
    va: ValueAnimator
) {
    binding.operationRecyclerView.translationY = (va.animatedValue as Float)
}

private fun updateCollageOffsetY(
    binding: SimpleCollageBinding,
    va: ValueAnimator
) {
    binding.collageLayout.translationY = (va.animatedValue as Float)
}


/**
 * Slides whichever of the edit or collage layout is showing down by its own height and hides it.
 * Only after that, the operation list rises from the panel height plus its margin to 0. The
 * function returns early if the list is already visible.
 */
internal fun hideOperationPanel(
    binding: SimpleCollageBinding,
    onBackPressedCallback: OnBackPressedCallback
) {
    if (binding.operationRecyclerView.visibility == View.VISIBLE) {
        return
    }
    // Captured once, so the update and end listeners move and hide the same layout even if
    // visibility changes mid-animation.
    val isEditShow = binding.collageEditLayout.visibility == View.VISIBLE
    val startY = 0f
    val endY = if (isEditShow) {
        binding.collageEditLayout.height.toFloat()
    } else {
        binding.collageLayout.height.toFloat()
    }

    val inAnimator = ValueAnimator.ofFloat(startY, endY).apply {
        duration = 175L
        addUpdateListener { va ->
            val y = va.animatedValue as Float
            if (isEditShow) {
                binding.collageEditLayout.translationY = y
            } else {
                binding.collageLayout.translationY = y
            }
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (isEditShow) {
                    binding.collageEditLayout.visibility = View.GONE
                } else {
                    binding.collageLayout.visibility = View.GONE
                }
            }
        })
    }

    // The offset comes from a dimension resource rather than the list's current height.
    val operationIn =
        binding.operationRecyclerView.resources.getDimension(DimenIds.operationPanelHeight) + ((binding.operationRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    val operationInAnimator = ValueAnimator.ofFloat(operationIn, 0f).apply {
        duration = 125L
        addUpdateListener { va ->
            updateOperationOffsetY(binding, va)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                binding.operationRecyclerView.visibility = View.VISIBLE
            }
        })
    }
    AnimatorSet().apply {
        interpolator = AccelerateInterpolator()
        // The two animators play one after the other, not together: 175 ms, then 125 ms, 300 ms in
        // all.
        playSequentially(inAnimator, operationInAnimator)
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The callback is enabled only when the whole set ends, that is, after the list
                // has fully slid in.
                onBackPressedCallback.isEnabled = true
            }
        })
        start()
    }
}

private fun updateOperationOffsetY(
    binding: SimpleCollageBinding,
    va: ValueAnimator
) {
    binding.operationRecyclerView.translationY = (va.animatedValue as Float)
}

/**
 * Routes to switchToEdit when switchToEdit is true and to switchToCollage otherwise. For edit, the
 * color picker fragment is first looked up by its tag and created only if none exists.
 */
internal fun SimpleCollageActivity.switchPanel(
    binding: SimpleCollageBinding,
    switchToEdit: Boolean,
    onBackPressedCallback: OnBackPressedCallback
) {
    if (switchToEdit) {
        val fragment = supportFragmentManager.findFragmentByTag(ColorPickerFragment.tag)
            ?: ColorPickerFragment()
        // The transaction runs only when isAdded returns false. Reusing the fragment found by tag
        // avoids building a second instance.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.editContainer, fragment, ColorPickerFragment.tag)
                .commit()
        }
        // The explicit receiver makes the call clearly the extension function, not the Boolean
        // parameter of the same name.
        this.switchToEdit(binding, onBackPressedCallback)
    } else {
        switchToCollage(binding, onBackPressedCallback)
    }
}
