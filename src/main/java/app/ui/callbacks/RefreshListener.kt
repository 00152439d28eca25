package app.ui.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh listener of the data-binding classes: hands each refresh to its binding together
 * with the id of the callback, as [ClickCallback] does for clicks.
 */
class RefreshListener(
    private val listener: OnClickListener,
    private val sourceId: Int,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        listener.onClick(sourceId)
    }

    /** A binding that receives the refreshes of its [RefreshListener]s. */
    interface OnClickListener {
        fun onClick(sourceId: Int)
    }
}
