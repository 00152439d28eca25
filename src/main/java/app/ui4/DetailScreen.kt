/*
 * Renders a detail screen as a vertically scrolling column. The column holds a title with an
 * optional body, an optional link button, and two action buttons whose layout and busy state come
 * from the flags. The column is built once as a lambda and is either wrapped in a responsive
 * container or emitted directly. The [DetailScreen] object forwards to the top-level function.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.button.ButtonConfig
import app.button.Outcome
import app.button.ShowTextButton
import app.button.TaggedItem
import app.icons.spacer1
import app.icons.spacer4
import app.layout2.ResponsiveContainer
import app.ui.content.ContentState
import app.ui.content.StateContent
import app.ui.textblock.TextBlock
import app.ui.theme.sizeDp24

@Composable
fun DetailContent(
    title: String,
    body: String?,
    primary: TaggedItem,
    secondary: TaggedItem,
    busy: Boolean,
    paired: Boolean,
    modifier: Modifier = Modifier,
    link: TaggedItem? = null,
    responsive: Boolean = true
) {
    // Kept as a lambda so the same column can be emitted in both branches below, wrapped or not.
    val inner: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = sizeDp24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            spacer1()
            TextBlock(title = title, subtitle = body)
            spacer1()
            // The link button and its trailing spacer appear only when link is non-null; with
            // null, the buttons follow the title's spacer directly.
            link?.let { ShowTextButton(it); spacer1() }
            val primaryConfig = ButtonConfig(primary, Outcome.Idle)
            // Only the secondary button reflects busy; the primary is always built with
            // Outcome.Idle.
            val secondaryConfig = ButtonConfig(secondary, if (busy) Outcome.Busy else Outcome.Idle)
            // Both states receive the same two configs; paired alone picks PairState over
            // SplitState.
            StateContent(if (paired) ContentState.PairState(primaryConfig, secondaryConfig) else ContentState.SplitState(primaryConfig, secondaryConfig))
            spacer4()
        }
    }
    if (responsive) {
        ResponsiveContainer(modifier.fillMaxSize()) { inner() }
    } else {
        inner()
    }
}

/** Callers reach the functions of this file through [DetailScreen]. */
object DetailScreen {
    /**
     * Forwards every argument unchanged. The fully qualified name is needed because an unqualified
     * DetailContent here would resolve to this member and call itself.
     */
    @Composable
    fun DetailContent(
        title: String,
        body: String?,
        primary: TaggedItem,
        secondary: TaggedItem,
        busy: Boolean,
        paired: Boolean,
        modifier: Modifier = Modifier,
        link: TaggedItem? = null,
        responsive: Boolean = true
    ) = app.ui4.DetailContent(title = title, body = body, primary = primary, secondary = secondary, busy = busy, paired = paired, modifier = modifier, link = link, responsive = responsive)
}
