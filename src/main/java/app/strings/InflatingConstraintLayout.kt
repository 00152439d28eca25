/*
 * A ConstraintLayout that inflates its own layout into itself when it is constructed, and begins
 * hidden.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class InflatingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflateLayout(context)
    }

    // Starts hidden; callers make it visible when needed.
    private fun inflateLayout(context: Context) {
        // attachToRoot is true, so the inflated views become children of this layout.
        LayoutInflater.from(context)?.inflate(LayoutIds.LAYOUT, this, true)
        // Because the view is clickable, it takes touches that would otherwise reach the views
        // behind it.
        isClickable = true
        isFocusable = true
        visibility = View.GONE
    }
}
