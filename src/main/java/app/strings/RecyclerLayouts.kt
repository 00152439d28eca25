package app.strings

import androidx.recyclerview.widget.RecyclerView

object RecyclerLayouts {
    /**
     * Installs a [ScrollCompletionLayoutManager] on [view], passing [function] to it.
     */
    fun applyLayoutManager(view: RecyclerView, function: (Any?) -> Unit) {
        // Replaces any existing layout manager and uses the view's own context.
        view.layoutManager = ScrollCompletionLayoutManager(function, view.context)
    }
}

/**
 * [RecyclerLayouts.applyLayoutManager] under the name the search screen calls: after each layout,
 * [function] learns whether there are more items than the laid-out rows.
 */
fun RecyclerView.onScrolledUp(function: (Boolean) -> Unit) =
    RecyclerLayouts.applyLayoutManager(this) { function(it as Boolean) }
