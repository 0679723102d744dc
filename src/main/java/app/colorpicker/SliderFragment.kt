/*
 * Shows three seek bars that both edit and mirror values held in the activity-scoped
 * CollageViewModel. onCreateView inflates the binding first. onViewCreated then loads the three
 * ranges, registers this fragment as the listener and starts the collectors, so ranges are set
 * before any emission is scaled. User drags are scaled by a range and pushed to the view model,
 * while corners emissions are scaled back into progress and flip emissions re-lay out the screen.
 */
package app.colorpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.collage.ui2.CollageViewModel
import app.colorpicker.databinding.SliderLayoutBinding
import app.res.ids.DimenIds
import app.res.ids.ViewIds
import kotlinx.coroutines.launch

class SliderFragment : Fragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * Upper bounds read from dimension resources in onViewCreated that map each bar's 0..max
     * progress onto view-model values; they stay 0 until then.
     */
    private var jRange: Float = 0f
    private var kRange: Float = 0f
    private var iRange: Float = 0f


    /**
     * Assigned in onCreateView, which runs before onViewCreated; reading it earlier throws.
     */
    lateinit var binding: SliderLayoutBinding
    private val viewModel: CollageViewModel by activityViewModels()

    private fun setupLifecycleCollectors() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's own lifecycle, not the view's.
            this@SliderFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Lists with fewer than three entries are ignored entirely.
                    viewModel.corners.collect { corners ->
                        if(corners.size >= 3) {
                            // Each value becomes value / range * max, truncated by toInt; e.g. b =
                            // 50, iRange = 100, iSeekBar.max = 200 gives progress 100. Setting
                            // progress here calls onProgressChanged with fromUser false, so it is
                            // not sent back.
                            var r = corners[0]  // j dimension
                            var g = corners[1]  // k dimension
                            var b = corners[2]  // i dimension
                            binding.kSeekBar.progress =
                                ((g / kRange) * binding.jSeekBar.max).toInt()
                            binding.jSeekBar.progress =
                                ((r / jRange) * binding.kSeekBar.max).toInt()
                            binding.iSeekBar.progress =
                                ((b / iRange) * binding.iSeekBar.max).toInt()
                            // The labels show progress as read back after assignment, already
                            // clamped by the seek bar to its allowed range.
                            binding.kText.text = binding.kSeekBar.progress.toString()
                            binding.jText.text = binding.jSeekBar.progress.toString()
                            binding.iText.text = binding.iSeekBar.progress.toString()
                        }
                    }
                }
                launch {
                    viewModel.flip.collect { flip ->

                        // Show or not depending on flip state.
                        binding.regularGroup.visibility = if (flip) View.VISIBLE else View.GONE
                        // When flip is true, the top is pinned to the parent top and below
                        // anchorView, and the bottom constraint is cleared. Otherwise the top
                        // constraints are cleared and the bottom is tied to the parent's top.
                        // Reassigning layoutParams makes the view lay out again.
                        if (flip) {
                            (binding.outerBorderImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                topToBottom = binding.anchorView.id
                                bottomToTop = View.NO_ID
                            }.also {
                                binding.outerBorderImageView.layoutParams = it
                            }
                        } else {
                            (binding.outerBorderImageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                                topToTop = View.NO_ID
                                topToBottom = View.NO_ID
                                bottomToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            }.also {
                                binding.outerBorderImageView.layoutParams = it
                            }
                        }

                    }
                }
            }
        }
    }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        jRange = resources.getDimension(DimenIds.dimenId3)
        kRange = resources.getDimension(DimenIds.dimenId4)
        iRange = resources.getDimension(DimenIds.dimenId5)


        binding.kSeekBar.setOnSeekBarChangeListener(this)
        binding.jSeekBar.setOnSeekBarChangeListener(this)
        binding.iSeekBar.setOnSeekBarChangeListener(this)

        setupLifecycleCollectors()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SliderLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Skips programmatic changes, such as those made by the corners collector, so view-model
        // emissions do not echo back as new setter calls.
        if (!fromUser) {
            return
        }
        // Progress maps linearly onto the range: progress 50 of max 100 with a range of 200 sends
        // 100f. Each branch updates its own label, and unmatched ids do nothing.
        when (seekBar.id) {
            ViewIds.viewId14 -> {
                viewModel.setAlpha((progress.toFloat()/seekBar.max * kRange))
                binding.kText.text = progress.toString()
            }
            ViewIds.viewId50 -> {
                viewModel.setScale(progress.toFloat()/seekBar.max * jRange)
                binding.jText.text = progress.toString()
            }
            ViewIds.viewId41 -> {
                viewModel.setAngle(progress.toFloat()/seekBar.max * iRange)
                binding.iText.text = progress.toString()
            }
        }
    }

    /**
     * Required by the listener interface; touch start and stop need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }


}
