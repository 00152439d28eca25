/*
 * Builds a detail screen from a price, an optional snapshot and an optional selected summary, and
 * routes the user's actions back out through callbacks. DetailRoute collects four flows from
 * ListingViewModel with lifecycle awareness and hands their current values, plus the view model's
 * params and method references, to DetailContent. DetailContent holds no state of its own. Inside
 * a scaffold with a back-arrow top bar, it shows a scrolling column wrapped in an overlay driven
 * by the error result. The column holds a price header, a card of trade sections, a picker of
 * summaries, an action button and a load-state overlay driven by the selection result.
 */
package app.detail3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert.SettingsItem
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.button2.CardStyle
import app.button2.StyledCard
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.content.ContentFormatter
import app.domain.LocalizedPrice
import app.domain.Snapshot
import app.domain.Summary
import app.error.OverlayBox
import app.error.OverlayScaffold
import app.finance.Adjustment
import app.format3.CaseNormalizer
import app.home.ListingViewModel
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.result.Result2
import app.selection.SelectionScreen
import app.strings.StringIds
import app.strings.StringLookup
import app.ui.labels.labelRow
import app.ui.picker.PickerScreen
import app.ui.section.SectionList
import app.ui.section.TextSize
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.toPersistentList
import ui.banner.Banner.BannerContent
import ui.banner.Banner.BannerStyle

/**
 * Stateless body of the screen, so every value it shows comes in through parameters. A null
 * snapshot passes nulls to the price header and leaves the trade card with an empty column. A null
 * summary makes the picker header use the fallback title and drop its description and icon.
 */
@Composable
fun DetailContent(
    price: LocalizedPrice,
    snapshot: Snapshot?,
    summary: Summary?,
    error: Result2,
    selection: Result2?,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onSelect: (Summary) -> Unit,
    modifier: Modifier = Modifier
) {
    // The top bar's back icon calls onBack. The scaffold's inner padding goes to the overlay box
    // so that content starts below the bar.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(
                    onClick = onBack
                ),
                title = stringResource(StringIds.screenTitle)
            )
        },
        content = { innerPadding ->
            OverlayBox.boxOverlay(
                result = error,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                onRetry = { onBack() },
                valueContent = {
                    Column(
                        modifier = LayoutComponents.responsiveWidth(Modifier.fillMaxWidth())
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // complete and orders are read through a safe call, so both reach
                        // showPrice as null when no snapshot has arrived yet.
                        showPrice(
                            price.label,
                            price.options,
                            price.amount,
                            snapshot?.complete,
                            snapshot?.orders,
                            modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12)
                        )
                        SpacerSizes.spacer2()
                        // Each trade gets its own section inside one card, and the sections are
                        // spaced 24 dp apart by the inner column's arrangement.
                        StyledCard(
                            style = CardStyle.Spacious,
                            modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12).fillMaxWidth(),
                            content = {
                                Column(
                                    modifier = Modifier.testTag(StringLookup.get(50167)),
                                    verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp24),
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // The sections follow the order of snapshot.trades, and each
                                    // takes the trade's currency as its title.
                                    snapshot?.trades?.forEach { trade ->
                                        val title = trade.currency
                                        // Each leg becomes one banner entry. Its symbol is the
                                        // title, and its condition feeds both formatters, giving
                                        // the message and the label. A trade whose legs are null
                                        // still shows its section title, with an empty item list.
                                        val items = trade.legs?.map { leg ->
                                            BannerContent(
                                                title = leg.symbol,
                                                message = ContentFormatter.formatItem(leg.condition),
                                                label = ContentFormatter.formatItemWithComposer(leg.condition)
                                            )
                                        } ?: emptyList()
                                        // The list is converted to a persistent list before being
                                        // passed to showSection.
                                        SectionList.showSection(
                                            items = items.toPersistentList(),
                                            textSize = TextSize.EXTRA_SMALL,
                                            style = BannerStyle.PLAIN,
                                            title = title
                                        )
                                    }
                                }
                            }
                        )
                        SpacerSizes.spacer2()
                        labelRow(title = stringResource(StringIds.sectionLabel))
                        val hint = stringResource(StringIds.pickerLabel)
                        val itemValue = summary?.text
                        // label exists only when the summary has text. That null-ness also decides
                        // whether the header gets a description and whether its semantics text is
                        // set.
                        val label = itemValue?.let { stringResource(StringIds.itemValueFormat, it) }
                        // The picker's callbacks forward their events to this coordinator. Picking
                        // an item calls onSelect on the screen first and then on the coordinator.
                        // onShown calls onDismiss, and a header click calls onCancel.
                        val selectionCoordinator = SelectionScreen.AccountSelectionScreen()
                        // The title falls back from currency to text. If there is no summary at
                        // all, it uses the looked-up string instead. For example, a summary with
                        // currency null and text "X" yields "X".
                        val selectedLabel = summary?.let { it.currency ?: it.text } ?: StringLookup.get(37958)
                        // minPrice wins whenever it is non-null. For example, minPrice null and
                        // maxPrice 5 gives AmountOnly(5), while both null, or no summary, gives no
                        // icon.
                        val value = summary?.minPrice?.let { Adjustment.AmountOnly(it) }
                            ?: summary?.maxPrice?.let { Adjustment.AmountOnly(it) }
                        PickerScreen(
                            headerItem = SettingsItem.SwitchItem(
                                title = selectedLabel,
                                subtitle = hint,
                                description = label,
                                icon = value,
                                semantics = {
                                    if (label != null) {
                                        // The accessibility text is the normalized form of label
                                        // rather than the raw formatted string. It is assigned
                                        // only when label exists, so a header without text keeps
                                        // its default semantics.
                                        text = AnnotatedString(CaseNormalizer.TextFormatter.normalizeText(label))
                                    }
                                }
                            ),
                            dialogTitle = hint,
                            result = error,
                            itemContent = { item: Summary, onClick ->
                                val itemLabel = stringResource(StringIds.itemValueFormat, item.text)
                                SettingsItem.SwitchItem(
                                    title = item.currency ?: item.text,
                                    subtitle = hint,
                                    description = itemLabel,
                                    onClick = onClick,
                                    semantics = { text = AnnotatedString(CaseNormalizer.TextFormatter.normalizeText(itemLabel)) }
                                )
                            },
                            onItemSelected = { item -> onSelect(item); selectionCoordinator.onSelect() },
                            onShown = { selectionCoordinator.onDismiss() },
                            onHeaderClick = { selectionCoordinator.onCancel() },
                            modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12)
                        )
                        SpacerSizes.spacer1()
                        val buttonLabel = stringResource(StringIds.actionButtonLabel)
                        // The button's state is derived from the selection result through
                        // stateMapper, with true as the second argument. A tap calls onRetry.
                        val button = TaggedItem(
                            state = ItemState.stateMapper.create(selection, true),
                            label = buttonLabel,
                            tag = StringLookup.get(37959), onClick = onRetry
                        )
                        ActionButtons.ActionButton(
                            item = button,
                            modifier = Modifier.padding(horizontal = AppDimensions.sizeDp16),
                            size = WindowSizeClass.LargeFullWidth
                        )
                        // Shows the selection's load state over the column. Its dismiss callback
                        // does nothing, so dismissing has no effect outside the overlay.
                        OverlayScaffold.loadStateOverlay(selection, onDismiss = {})
                        SpacerSizes.spacer3()
                    }
                }
            )
        }
    )
}

/**
 * Connects ListingViewModel to DetailContent. The four flows are observed as Compose state, so a
 * new emission on any of them recomposes the screen with fresh values.
 */
@Composable
fun DetailRoute(
    listingViewModel: ListingViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The
    // delegated values therefore keep their last emission while the screen is in the background.
    val info by listingViewModel.photos.collectAsStateWithLifecycle()
    val item by listingViewModel.selectedItemFlow.collectAsStateWithLifecycle()
    val error by listingViewModel.listings.collectAsStateWithLifecycle()
    val selection by listingViewModel.uiState.collectAsStateWithLifecycle()

    // price comes straight from listingViewModel.params instead of from a collected flow. The
    // three callbacks are bound method references to the view model.
    DetailContent(
        price = listingViewModel.params,
        snapshot = info,
        summary = item,
        error = error,
        selection = selection,
        onRetry = listingViewModel::retry,
        onBack = listingViewModel::onBack,
        onSelect = listingViewModel::setSelectedItem,
        modifier = modifier
    )
}
