/*
 * Shows a screen of notification entries inside a responsive container. An optional row of
 * selectable headers sits on top. Below it comes either a centered empty-state message or a lazily
 * built list of clickable items with an optional footer button. Item clicks go through a
 * remembered Throttler before reaching the caller's onItemClick, and a non-empty header list needs
 * a non-null onHeaderClick.
 */
package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import app.button.LazyTaggedList
import app.button.ShowTextButton
import app.button.TaggedItem
import app.layout2.ResponsiveContainer
import app.notification.NotificationEntry
import app.notification2.NotificationItem
import app.icons.spacer2
import app.icons.spacer7
import app.strings.StringIds3
import app.strings.StringLookup
import app.text.TextComponent
import app.ui.theme.AppDimensions
import app.ui.util.Throttler

import kotlinx.collections.immutable.ImmutableList

/**
 * Headers appear only when the list is non-null and non-empty, and selected is handed to the
 * header list unchanged. The footer appears only when entries is non-empty, because it is placed
 * inside the LazyColumn.
 */
@Composable
fun ItemListScreen(
    entries: ImmutableList<NotificationEntry>,
    onItemClick: (NotificationEntry) -> Unit,
    modifier: Modifier = Modifier,
    headers: ImmutableList<Pair<Any, LazyTaggedList.Entry>>? = null,
    selected: Any? = null,
    onHeaderClick: ((Any) -> Unit)? = null,
    footer: TaggedItem? = null
) {
    // remember keeps a single Throttler across recompositions, so its state carries over between
    // clicks; creating it without remember would give a fresh instance on every recomposition.
    val throttler = remember { Throttler() }

    ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Render header list if provided and not empty
            if (!headers.isNullOrEmpty()) {
                // A non-empty header list with a null click handler throws
                // IllegalArgumentException here, with a message from StringLookup.decode. Null or
                // empty headers skip this check, so onHeaderClick may then be null.
                require(onHeaderClick != null) { StringLookup.decode(56242) }
                LazyTaggedList.renderList(
                    headers,
                    selected,
                    Modifier.fillMaxWidth(),
                    AppDimensions.sizeDp8,
                    onHeaderClick
                )
                spacer2()
            }

            // Render List of notificationItems
            if (entries.isEmpty()) {
                // The vertical scroll keeps the empty-state text reachable when it is taller than
                // the space left below the headers.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    TextComponent(
                        text = stringResource(StringIds3.emptyListMessage),
                        modifier =
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(
                                    horizontal = AppDimensions.sizeDp32
                                )
                    )
                }
            } else {
                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .testTag(StringLookup.decode(56243)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Entries are built by position, so index also feeds each item's test tag;
                    // with three entries the tags end in 0, 1 and 2.
                    items(entries.size) { index ->
                        val item = entries[index]
                        NotificationItem(
                            item = item,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = AppDimensions.sizeDp8, end = AppDimensions.sizeDp8)
                                    .clickable(enabled = !item.isDisabled()) {
                                        // Disabled items get no click handling at all; for enabled
                                        // items the call goes through runThrottled instead of
                                        // straight to onItemClick.
                                        throttler.runThrottled { onItemClick(item) }
                                    }
                                    .testTag(StringLookup.decode(28914) + index)
                        )
                        // spacer7 follows every item, including the last, so a gap also separates
                        // the final entry from the footer.
                        spacer7()
                    }
                    // The footer is added as one extra lazy item after all entries, so it scrolls
                    // with the list instead of staying fixed.
                    if (footer != null) {
                        item {
                            // Display footer button if available
                            ShowTextButton(
                                item = footer,
                                modifier =
                                    footer.toModifier().padding(
                                        top = AppDimensions.sizeDp8,
                                        bottom = AppDimensions.sizeDp16
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
}
