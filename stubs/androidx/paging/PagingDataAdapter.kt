// Stand-in for androidx.paging.PagingDataAdapter (paging-runtime, not served by Maven Central),
// built on paging-common's PagingDataPresenter.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * RecyclerView adapter that shows the items of a [PagingData] stream. Each update of the pages is
 * compared with the rows shown before through [diffCallback], and the changes are dispatched to
 * the adapter.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : RecyclerView.Adapter<VH>() {

    private var shown: List<T?> = emptyList()

    private val presenter = object : PagingDataPresenter<T>(mainDispatcher) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            dispatchChanges()
        }
    }

    private fun dispatchChanges() {
        val old = shown
        val new = presenter.snapshot().toList()
        shown = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val a = old[oldItemPosition]
                val b = new[newItemPosition]
                return if (a == null || b == null) a == null && b == null else diffCallback.areItemsTheSame(a, b)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val a = old[oldItemPosition]
                val b = new[newItemPosition]
                return if (a == null || b == null) a == null && b == null else diffCallback.areContentsTheSame(a, b)
            }
        }).dispatchUpdatesTo(this)
    }

    /** Shows the pages of [pagingData], replacing the previous stream, while [lifecycle] lives. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    /** The item at [position], or null for a placeholder; reading it may trigger the next load. */
    protected fun getItem(position: Int): T? = presenter[position]

    override fun getItemCount(): Int = presenter.size

    /** Retries the last load that failed. */
    fun retry() = presenter.retry()

    /** Calls [listener] with the current load states and with every change of them. */
    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) =
        presenter.addLoadStateListener(listener)

    /** This adapter followed by [footer], which shows the append load state. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { loadStates -> footer.loadState = loadStates.append }
        return ConcatAdapter(this, footer)
    }
}
