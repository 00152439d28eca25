/*
 * Exposes LazyPagingItems.retry() as a no-argument callback for retrying failed loads.
 */
package app.accounts

import androidx.paging.compose.LazyPagingItems

internal class RetryItemsAction(
    private val items: LazyPagingItems<*>
) : () -> Unit {
    override fun invoke() {
        items.retry()
    }
}
