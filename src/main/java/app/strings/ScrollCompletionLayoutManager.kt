package app.strings

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LayoutManager that reports, after each layout, whether there are more items than laid-out children
 */
internal class ScrollCompletionLayoutManager(
    private val callback: (Boolean) -> Unit,
    context: Context
) : LinearLayoutManager(context) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // When state is null, no callback is made. Equal counts report false, for example 10 items
        // with 10 children.
        state?.let {
            val totalItems = it.itemCount
            val displayedItems = this.childCount
            val moreContentAvailable = totalItems > displayedItems
            callback(moreContentAvailable)
        }
    }
}
