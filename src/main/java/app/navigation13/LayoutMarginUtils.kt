/*
 * Adds the card's root view to the layout, using a copy of the layout's own layout params with
 * only the top margin replaced.
 */
package app.navigation13

import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.SelectableCardBinding

object LayoutMarginUtils {

    fun addViewWithTopMargin(
        binding: SelectableCardBinding,
        layout: LinearLayout,
        topMargin: Int,
    ) {
        val params = ViewGroup.MarginLayoutParams(layout.layoutParams).apply { this.topMargin = topMargin }
        layout.addView(binding.root, params)
    }
}
