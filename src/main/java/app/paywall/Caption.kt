package app.paywall

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.error.showScrollable
import app.layout2.text
import app.strings.StringIds2
import app.ui.indicator.showLoading
import app.ui.indicator.showOverlay

/** The message list screen's fixed composable contents. */
object Caption {
    object DefaultContentProvider {
        /** Shown in the list's place while its first page loads. */
        @Composable
        fun placeholder() = showLoading()

        /** Shown in the list's place when loading fails with nothing to show. */
        @Composable
        fun errorContent() = showScrollable(stringResource(StringIds2.genericError))

        /** The one row of a list with no messages. */
        @Composable
        fun emptyItemContent() = text(stringResource(StringIds2.emptyStateMessage), Modifier.fillMaxWidth())

        /** Drawn above the list while a selected message loads. */
        @Composable
        fun loadingContent() = showOverlay()
    }
}
