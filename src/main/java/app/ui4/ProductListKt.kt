package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.button.LazyTaggedList
import app.button.ShowTextButton
import app.button.TaggedItem
import app.icons.spacer2
import app.icons.spacer7
import app.layout2.ResponsiveContainer
import app.oauth.ProviderConfig
import app.ui.listitem.ListItem
import app.ui.theme.AppDimensions
import app.ui.util.Throttler

import kotlinx.collections.immutable.ImmutableList

/**
 * The products of one catalogue group, one row each, with the group tabs above them when there
 * are [tabs] and the [headerItem] link before the first product.
 */
@Composable
fun ItemListScreen(
    items: ImmutableList<ProviderConfig>,
    onItemSelected: (ProviderConfig) -> Unit,
    modifier: Modifier = Modifier,
    tabs: ImmutableList<Pair<Int, LazyTaggedList.Entry>>? = null,
    selectedTab: Int = 0,
    onTabSelected: (Int) -> Unit = {},
    headerItem: TaggedItem? = null,
) {
    // One Throttler shared by every row, as in the notification list.
    val throttler = remember { Throttler() }

    ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!tabs.isNullOrEmpty()) {
                LazyTaggedList.renderList(
                    tabs,
                    selectedTab,
                    Modifier.fillMaxWidth(),
                    AppDimensions.sizeDp8,
                ) { tab -> onTabSelected(tab as Int) }
                spacer2()
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (headerItem != null) {
                    item {
                        ShowTextButton(
                            item = headerItem,
                            modifier = headerItem.toModifier().padding(bottom = AppDimensions.sizeDp8)
                        )
                    }
                }
                items(items.size) { index ->
                    val item = items[index]
                    ListItem(
                        title = item.productName,
                        subtitle = item.productDescription,
                        itemModel = null,
                        onClick = { throttler.runThrottled { onItemSelected(item) } },
                    )
                    spacer7()
                }
            }
        }
    }
}
