package app.ui4

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.domain.Offer
import app.icons.spacer7
import app.layout2.ResponsiveContainer
import app.ui.listitem.ListItem
import app.ui.util.Throttler
import kotlinx.collections.immutable.ImmutableList

/**
 * The offers, one row each: the offer's code as the title and its detail below it. Tapping a row
 * picks that offer.
 */
@Composable
fun ItemListScreen(
    items: ImmutableList<Offer>,
    onSelect: (Offer) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One Throttler shared by every row, as in the product list.
    val throttler = remember { Throttler() }

    ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(items.size) { index ->
                val item = items[index]
                ListItem(
                    title = item.getCode(),
                    subtitle = item.getDetail().orEmpty(),
                    itemModel = null,
                    onClick = { throttler.runThrottled { onSelect(item) } },
                )
                spacer7()
            }
        }
    }
}
