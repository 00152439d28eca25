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
