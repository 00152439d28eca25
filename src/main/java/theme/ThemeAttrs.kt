package theme

import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

/**
 * Reads values of the current theme.
 */
object ThemeAttrs {
    /**
     * The colour the theme of [view] gives the attribute [attr], whether it holds a colour or
     * refers to a colour resource.
     */
    fun resolveColor(view: View, @AttrRes attr: Int): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(view.context, value.resourceId) else value.data
    }
}
