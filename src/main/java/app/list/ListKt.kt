/*
 * Shows grouped items as a scrolling list of rounded cards, one run of cards per map entry in the
 * map's iteration order. Each item is mapped through toRow, then turned into banner content, and a
 * tap on its card passes the item to onClick.
 */
package app.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.labels.HeaderSide
import app.ui.labels.labelRow
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import ui.banner.Banner

/**
 * This is the radius for the top corners of a section's first card and the bottom corners of its
 * last card. Every other corner uses AppDimensions.innerCornerRadius.
 */
private val itemSpacing = 6.dp

/**
 * toRow defaults to SingleRowMapper. A section with an empty list emits no items, so its header is
 * not drawn either.
 */
@Composable
fun <T : Any> ItemList(
    sections: ImmutableMap<String, ImmutableList<T>>,
    onClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    toRow: (T) -> Row = SingleRowMapper,
) {

    LazyColumn(
        state = state,
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
    ) {
        sections.forEach { (header, items) ->
            items(items.size) { index ->
                val item = items[index]

                // In a one-item section both flags are true, so that single card gets itemSpacing
                // on all four corners.
                val isFirst = index == 0
                val isLast = index == items.lastIndex

                // Section header is shown above the first item only
                if (isFirst && header.isNotEmpty()) {
                    // The header is emitted inside the first item's lazy slot, so it scrolls and
                    // recycles together with that card.
                    labelRow(side = HeaderSide.Left, title = header)
                }

                Card(
                    modifier = Modifier.padding(horizontal = AppDimensions.contentPadding),
                    shape = RoundedCornerShape(
                        topStart = if (isFirst) itemSpacing else AppDimensions.innerCornerRadius,
                        topEnd = if (isFirst) itemSpacing else AppDimensions.innerCornerRadius,
                        bottomStart = if (isLast) itemSpacing else AppDimensions.innerCornerRadius,
                        bottomEnd = if (isLast) itemSpacing else AppDimensions.innerCornerRadius,
                    )
                ) {
                    Banner.Render(
                        content = toRow(item).toBannerContent(),
                        style = Banner.BannerStyle.TITLE_BODY,
                        modifier = Modifier
                            .clickable { onClick(item) }
                            .fillMaxWidth()
                            .padding(horizontal = AppDimensions.contentPadding, vertical = AppDimensions.contentPadding)
                    )
                }

                // A 1dp gap separates cards within a section. None follows the last card, so the
                // next section starts right after it.
                if (!isLast) {
                    Spacer(modifier = Modifier.size(1.dp))
                }
            }
        }
    }
}
