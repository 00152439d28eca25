/*
 * Shortcuts over a paging list's load state, reporting whether append or refresh is failing or
 * loading; the prepend state is not read.
 */
package app.mapping5

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

fun <T : Any> LazyPagingItems<T>.isAppendError(): Boolean = loadState.append is LoadState.Error

fun <T : Any> LazyPagingItems<T>.isRefreshError(): Boolean =
    loadState.refresh is LoadState.Error

fun <T : Any> LazyPagingItems<T>.isAppendLoading(): Boolean =
    loadState.append is LoadState.Loading

fun <T : Any> LazyPagingItems<T>.isRefreshLoading(): Boolean =
    loadState.refresh == LoadState.Loading
