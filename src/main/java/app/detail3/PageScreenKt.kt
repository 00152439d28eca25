/*
 * Shows a read-only detail page built from a price and an optional snapshot of allocations.
 * PageRoute reads two flows from the view model and passes their current values, the view model's
 * price and three view-model callbacks into PageContent. PageContent lays out a top bar with back
 * navigation and an optional action. Below it is one scrolling column holding the price summary, a
 * card of per-currency allocation sections and a full-width dismiss button. A null snapshot leaves
 * the card empty and passes null flags to the price summary.
 */
package app.detail3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.domain.LocalizedPrice
import app.domain.Snapshot
import app.button.ActionButtons
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.button2.CardStyle
import app.button2.StyledCard
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.home.SellSimulationViewModel
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.showTopAppBar as ContentTopBar
import app.strings.StringIds
import app.strings.StringLookup
import ui.banner.Banner.BannerContent
import ui.banner.Banner.BannerStyle
import app.ui.section.SectionList
import app.ui.section.TextSize
import app.ui.theme.AppDimensions
import app.content.ContentFormatter
import kotlinx.collections.immutable.toPersistentList

/**
 * Takes all data and callbacks as parameters; the only state it creates itself is the scroll
 * position.
 */
@Composable
fun PageContent(
    price: LocalizedPrice,
    snapshot: Snapshot?,
    onStartLoading: () -> Unit,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
    showOption: Boolean,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            ContentTopBar(
                navigationIcon = NavigationIcon.BackIcon(onClick = onBack),
                // The option action is only offered when showOption is set
                actions = listOfNotNull(
                    showOption.takeIf { it }?.let {
                        // When showOption is false, takeIf yields null, listOfNotNull drops it and
                        // the bar gets an empty action list; when true it gets exactly one action
                        // that calls onStartLoading.
                        ActionSpec.DefaultOption(
                            onClick = onStartLoading
                        )
                    }
                ).toPersistentList(),
                title = stringResource(StringIds.titleId),
            )
        },
        content = { innerPadding ->
            Column(
                modifier = LayoutComponents.responsiveWidth(baseModifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding)
                    .padding(horizontal = AppDimensions.sizeDp12)
                )
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The arguments cross between differently named fields: amount takes price.options
                // and rate takes price.amount. Check both sides before reordering. Both
                // snapshot-derived values are null while no snapshot is loaded.
                showPrice(
                    title = price.label,
                    amount = price.options,
                    rate = price.amount,
                    showRateOnly = snapshot?.complete,
                    adjustment = snapshot?.orders
                )


                SpacerSizes.spacer2()
                StyledCard(
                    modifier = Modifier.fillMaxWidth(),
                    style = CardStyle.Spacious,
                ) {
                    Column(
                        modifier = Modifier.testTag(
                            StringLookup.lookup(37686)
                        ),
                        verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp24),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // A null snapshot or null status renders no sections. Otherwise each
                        // allocation yields one section titled by its currency, in list order.
                        snapshot?.status?.forEach { allocation ->
                            val currency = allocation.currency
                            val legs = allocation.legs
                            // Null legs fall back to an empty list, so the section still shows its
                            // currency title, just with no items. Message and label both come from
                            // the same condition through two different formatters.
                            val holdings = legs?.map { instruction ->
                                BannerContent(
                                    title = instruction.symbol,
                                    message = ContentFormatter.formatItem(instruction.condition),
                                    label = ContentFormatter.formatItemWithComposer(instruction.condition)
                                )
                            } ?: emptyList()
                            // The section takes a persistent list, so the plain mapped list is
                            // converted here on every recomposition.
                            SectionList.showSection(
                                title = currency,
                                items = holdings.toPersistentList(),
                                textSize = TextSize.EXTRA_SMALL,
                                style = BannerStyle.PLAIN
                            )
                        }
                    }
                }
                SpacerSizes.spacer1()
                // TaggedItem carries the tapped callback as content, so tapping this button calls
                // onDismiss.
                ActionButtons.ActionButton(
                    TaggedItem(
                        name = stringResource(StringIds.buttonLabelId),
                        testTag = StringLookup.lookup(868),
                        content = onDismiss
                    ), modifier = Modifier
                        .padding(start = AppDimensions.padDp4, end = AppDimensions.padDp4),
                    size = WindowSizeClass.LargeFullWidth
                )
                SpacerSizes.spacer3()
            }
        },
    )
}

@Composable
fun PageRoute(
    viewModel: SellSimulationViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value below means an emission from either flow recomposes this route.
    val sections = viewModel.listState.collectAsStateWithLifecycle()
    val hasHoldings = viewModel.hasHoldingsState.collectAsStateWithLifecycle()
    // Wiring: the top-bar option starts loading, the bottom button dismisses, and back navigation
    // calls openSimulation rather than a plain pop.
    PageContent(
        price = viewModel.dataSource,
        snapshot = sections.value,
        onStartLoading = viewModel::startLoading,
        onDismiss = viewModel::dismiss,
        onBack = viewModel::openSimulation,
        showOption = hasHoldings.value,
        modifier = modifier
    )
}
