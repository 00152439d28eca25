/*
 * Shows a list of navigation targets as a horizontal row that snaps items to its center, choosing
 * a card layout for each target subtype and ComponentSize. After layout the row measures its own
 * width and stores derived item widths in two remembered Dp states. Item content reads those
 * states, so items recompose once the widths move off their starting 0.dp. Scroll direction comes
 * from rememberScrolledForward, which compares the first visible item against the values it saw
 * last, and Carousel turns that result into onScrolled or onAtStart calls. Clicks on targets that
 * carry a uri pass it to onItemClick as a string.
 */
package app.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.SpacerSizes
import app.nav.model.NavigationTarget
import app.ui.theme.AppDimensions
import ui.card.ActionCard
import ui.card.LabelCard
import ui.card.LabeledCard
import ui.card.LabeledItem
import ui.card.clickableCard
import ui.card.clickableItem

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel(
    targets: List<NavigationTarget>,
    onItemClick: (String) -> Unit,
    onAtStart: () -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier,
    size: ComponentSize = ComponentSize.SMALL,
) {
    val lazyListState = rememberLazyListState()
    // Keyed on the list state, so the snap provider is rebuilt only if the state object changes.
    // SnapPosition.Center settles the nearest item at the row's center after a fling.
    val snapperLayoutInfo = remember(lazyListState) {
        SnapLayoutInfoProvider(
            lazyListState,
            SnapPosition.Center,
        )
    }
    val flingBehavior = rememberSnapFlingBehavior(snapperLayoutInfo)
    val isScrolledForward = lazyListState.rememberScrolledForward()
    // The callbacks are called directly during composition, so one of them runs on every
    // recomposition of Carousel, not only when the direction changes. onAtStart also runs when the
    // row moves backward or has not moved at all.
    if (isScrolledForward) {
        onScrolled()
    } else {
        onAtStart()
    }

    // Both widths start at 0.dp and are filled in by onGloballyPositioned after the first layout.
    // Items read them through MutableState, so they recompose with the measured value.
    val itemWidth: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    val mediumItemWidth: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // This shadows the modifier parameter and is what LazyRow receives, so the width measured is
    // that of the row itself, not the screen.
    val modifier = modifier.onGloballyPositioned {
        val screenWidth = with(density) { it.size.width.toDp() }
        // Full-width items get the row width minus the start margin counted twice. With a 12.dp
        // margin, a 360.dp row gives 336.dp.
        itemWidth.setItemWidth(
            (screenWidth - AppDimensions.sizeDp12 * 2).value,
        )
        if (size == ComponentSize.MEDIUM) {
            // Medium items take 88% of the row width in pixels, truncated to an Int before
            // conversion. For example, 1000 px becomes 880 px, which is 352.dp at density 2.5.
            mediumItemWidth.setMediumWidth(with(density) { (it.size.width * 0.88).toInt().toDp() }.value)
        }
    }
    // Scrolling is turned off when there are zero or one targets, so a lone card cannot be
    // dragged.
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(start = AppDimensions.sizeDp12),
        flingBehavior = flingBehavior,
        userScrollEnabled = targets.count() > 1,
    ) {
        items(selectPreferred(targets)) { item ->
            when (item) {
                is NavigationTarget.ScreenTarget -> clickableItem(
                    textContent = item.value,
                    onClick = {},
                    modifier = Modifier.width(itemWidth.getItemWidth().dp),
                )
                is NavigationTarget.DeepLinkTarget -> Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Sizes other than MEDIUM and SMALL reach the empty branch, which leaves only
                    // the spacer.
                    when (size) {
                        ComponentSize.MEDIUM -> LabeledItem(
                            label = item.category,
                            value = item.brand,
                            modifier = Modifier.width(mediumItemWidth.getMediumWidth().dp),
                            iconValue = item.product,
                            badge = item.subcategory,
                        )
                        ComponentSize.SMALL -> LabeledCard(
                            label = item.category,
                            title = item.brand,
                            imageUrl = item.product,
                        )
                        else -> {
                        }
                    }
                    SpacerSizes.spacer5()
                }
                is NavigationTarget.NamedUriTarget -> clickableItem(
                    textContent = item.name,
                    onClick = { onItemClick(item.uri.toString()) },
                    modifier = Modifier.width(itemWidth.getItemWidth().dp),
                    textButton = item.label,
                )
                is NavigationTarget.ExternalLinkTarget -> ActionCard(
                    title = item.name,
                    description = item.label,
                    action = { onItemClick(item.uri.toString()) },
                    modifier = Modifier.width(itemWidth.getItemWidth().dp),
                    imageTag = item.extra,
                )
                is NavigationTarget.UriTarget -> Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    when (size) {
                        ComponentSize.MEDIUM -> LabelCard(
                            label = item.name,
                            action = { onItemClick(item.uri.toString()) },
                            modifier = Modifier.width(mediumItemWidth.getMediumWidth().dp),
                        )
                        ComponentSize.SMALL -> clickableCard(
                            text = item.name,
                            onItemClick = { onItemClick(item.uri.toString()) },
                        )
                        else -> {
                        }
                    }
                    SpacerSizes.spacer5()
                }
                else -> {
                }
            }
        }
    }
}

/**
 * Returns the raw Float of the Dp, and callers turn it back into Dp with .dp. The medium getter
 * and setter below do the same on the other state.
 */
private fun MutableState<Dp>.getItemWidth() = this.value.value

private fun MutableState<Dp>.setItemWidth(width: Float) {
    this.value = width.dp
}

private fun MutableState<Dp>.getMediumWidth() = this.value.value

private fun MutableState<Dp>.setMediumWidth(width: Float) {
    this.value = width.dp
}

// Compares the first visible item and its offset with the values seen last time.
@Composable
private fun LazyListState.rememberScrolledForward(): Boolean {
    var firstVisibleIndex by remember(this) {
        mutableIntStateOf(
            firstVisibleItemIndex,
        )
    }
    var firstVisibleOffset by remember(this) {
        mutableIntStateOf(
            firstVisibleItemScrollOffset,
        )
    }

    val isScrolledForward = remember(this) {
        derivedStateOf {
            // This is true when the current index is greater than the stored one. If the index is
            // unchanged, it is true when the current offset is greater than the stored offset, so
            // equal offsets (no scroll yet) count as not scrolled forward.
            val result = if (firstVisibleIndex != firstVisibleItemIndex) {
                // When the item index has changed, the index alone decides the direction and the
                // offsets are ignored.
                firstVisibleIndex < firstVisibleItemIndex
            } else {
                firstVisibleOffset < firstVisibleItemScrollOffset
            }

            // Storing the current position makes each evaluation compare against the previous one.
            // With index 2 and offset 40 stored, offset 65 gives true, and a later move to index 1
            // gives false.
            firstVisibleIndex = firstVisibleItemIndex
            firstVisibleOffset = firstVisibleItemScrollOffset

            result
        }
    }

    // Reading value here subscribes the calling composable, so Carousel recomposes when the
    // derived result flips.
    return isScrolledForward.value
}
