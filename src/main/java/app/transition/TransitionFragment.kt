/*
 * Shows a panel where the user picks one slideshow transition from several lists and passes the
 * choice to the shared activity view model. onCreate restores the chosen name from saved state or
 * from the arguments. onViewCreated then gives each RecyclerView inside infoLayout its own
 * TransitionAdapter, fed by the next group of Transitions.TRANSITION_LIST. Each pick through
 * onTransitionChanged records the name, clears the highlight in the other lists and previews the
 * choice. Clicks on views with the apply-all or confirm id commit the choice and pop the back
 * stack.
 */
package app.transition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.res.DimenIds
import app.res.ViewIds
import com.fenvaro.slideshow.editor.data.Transitions
import com.fenvaro.slideshow.editor.ui.EditorViewModel
import com.fenvaro.slideshow.editor.ui.transition.TransitionAdapter
import editor.ui2.GridSpacingDecoration
import ui.binding.EditorPanelBinding2

class TransitionFragment : Fragment(), TransitionSelectionListener, View.OnClickListener {

    private val viewModel: EditorViewModel by activityViewModels()

    private var _binding: EditorPanelBinding2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    val binding get() = _binding!!

    /**
     * The selected transition name. While it is null, both commit buttons only pop the back stack
     * and leave the view model unchanged.
     */
    private var currentTransition: String? = null

    companion object {
        private const val KEY_CURRENT_TRANSITION = "currentTransition"

        /**
         * The value put in the arguments is only the initial selection, because onCreate prefers
         * saved state when it exists.
         */
        fun newInstance(currentTransition: String): TransitionFragment {
            val fragment = TransitionFragment()
            val args = Bundle()
            args.putString(KEY_CURRENT_TRANSITION, currentTransition)
            fragment.arguments = args
            return fragment
        }
    }

    // Empty listener so clicks on the panel background are consumed.
    @Suppress("UNUSED_PARAMETER")
    private fun ignoreClick(view: View) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the latest pick lets a recreated fragment restore what the user chose, not the
        // value first passed to newInstance.
        outState.putString(KEY_CURRENT_TRANSITION, currentTransition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener(::ignoreClick)

        // j counts only RecyclerView children, so other views in infoLayout do not shift the
        // pairing. With children [TextView, RV, TextView, RV], the two lists get groups 0 and 1.
        // TRANSITION_LIST must have at least as many groups as there are RecyclerViews, or the
        // index throws.
        var j = 0
        for (i in 0 until binding.infoLayout.childCount) {
            (binding.infoLayout.getChildAt(i) as? RecyclerView)?.let { recyclerView ->
                setupTransitionList(recyclerView, Transitions.TRANSITION_LIST[j])
                j += 1
            }
        }
        binding.iconLeft.setOnClickListener(this)
        binding.iconRight.setOnClickListener(this)
    }

    fun setupTransitionList(recyclerView: RecyclerView, transitions: List<String>) {
        // Each call adds another decoration, so it should run once per list each time the view is
        // created.
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelOffset(DimenIds.transitionItemSpacing),
                resources.getDimensionPixelOffset(DimenIds.transitionEdgeSpacing)
            )
        )
        val transitionAdapter = TransitionAdapter(transitions, this).apply {
            // Every adapter receives the restored name, so a selection made before recreation can
            // be highlighted again.
            currentTransition?.let {
                setSelectedTransition(it)
            }
        }
        recyclerView.adapter = transitionAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments. On the first creation savedInstanceState is null
        // and the arguments supply the value.
        currentTransition = if (savedInstanceState != null) {
            savedInstanceState.getString(KEY_CURRENT_TRANSITION)
        } else {
            arguments?.getString(KEY_CURRENT_TRANSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EditorPanelBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Apply-all sends the choice to setGlobalTransition, while confirm below sends it only
            // through setTransitionForMedia.
            ViewIds.applyAllButton -> {
                currentTransition?.also {
                    viewModel.setGlobalTransition(it)
                }
                parentFragmentManager.popBackStack()
            }

            ViewIds.confirmButton -> {
                currentTransition?.also {
                    viewModel.setTransitionForMedia(it)
                }
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Only one transition stays highlighted across all groups, because every list except the one
     * that reported the change is cleared.
     */
    override fun onTransitionChanged(recyclerView: RecyclerView?, transition: String) {
        currentTransition = transition
        // When no RecyclerView is passed, the other lists keep their current highlight.
        recyclerView?.let {
            for (i in 0 until binding.infoLayout.childCount) {
                (binding.infoLayout.getChildAt(i) as? RecyclerView)?.let { rv ->
                    if (rv != recyclerView) {
                        (rv.adapter as TransitionAdapter).clearSelection()
                    }
                }
            }
        }
        currentTransition?.let {
            // Each pick is sent right away with the extra true argument, which the confirm path
            // leaves out.
            viewModel.setTransitionForMedia(it, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view, for example
        // while it sits on the back stack.
        _binding = null
    }
}
