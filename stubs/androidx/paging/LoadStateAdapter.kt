// Stand-in for androidx.paging.LoadStateAdapter (paging-runtime, not served by Maven Central).
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter that shows one row for a [LoadState] (a footer or header of a paged list) while
 * [displayLoadStateAsItem] holds, and no row otherwise.
 */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    /** The load state shown; setting it inserts, removes or rebinds the row. */
    var loadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)
        set(value) {
            if (field != value) {
                val oldItem = displayLoadStateAsItem(field)
                val newItem = displayLoadStateAsItem(value)
                when {
                    oldItem && !newItem -> notifyItemRemoved(0)
                    newItem && !oldItem -> notifyItemInserted(0)
                    oldItem && newItem -> notifyItemChanged(0)
                }
                field = value
            }
        }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) =
        onBindViewHolder(holder, loadState)

    final override fun getItemCount(): Int = if (displayLoadStateAsItem(loadState)) 1 else 0

    /** Creates the row holder for [loadState]. */
    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    /** Binds [loadState] to the row. */
    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    /** Whether [loadState] shows as a row: while loading and on error. */
    open fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error
}
