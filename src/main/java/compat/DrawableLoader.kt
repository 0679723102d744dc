/*
 * Static wrappers over ContextCompat that resolve a colour or drawable resource id against the
 * given context; @JvmStatic lets Java call them as plain static methods.
 */
package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Loads colours and drawables with the context's theme (ContextCompat). */
object DrawableLoader {
    @JvmStatic
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
