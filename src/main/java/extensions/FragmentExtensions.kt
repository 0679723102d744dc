package extensions

import androidx.fragment.app.Fragment
import app.ui.fragment.FragmentExtensions

/** Adds [fragment] to this fragment's [container] through its child fragment manager. */
fun Fragment.addChildFragment(fragment: Fragment, container: Int, tag: String?, addToBackStack: Boolean): Unit =
    FragmentExtensions.addChildFragment(this, fragment, container, tag, addToBackStack)
