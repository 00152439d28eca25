/*
 * Suspends while the scroll state moves to offset 0, its top.
 */
package app.sheet

import androidx.compose.foundation.ScrollState

internal suspend fun SheetScrollToTopJob(scrollState: ScrollState) {
    scrollState.scrollTo(0)
}
