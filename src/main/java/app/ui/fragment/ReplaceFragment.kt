package app.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Puts [fragment] in this activity's [container] in place of what it held. */
fun AppCompatActivity.replaceFragment(fragment: Fragment, container: Int, tag: String?, addToBackStack: Boolean): Unit =
    FragmentExtensions.replaceFragment(this, fragment, container, tag, addToBackStack)
