/*
 * Shows the details of one order as a scrollable screen. OverviewRoute reads the current result
 * and the order from OrderDetailsViewModel and passes them, with the view model's handlers as
 * callbacks, into Overview. Overview builds a top bar, a headline amount, the exchange name and a
 * card holding a monthly-day banner, one section per leg group, the client reference and an
 * optional extended action. That action only opens a confirmation dialog, and only confirming it
 * calls onRefresh. The same state value drives both the action button's look and a load-state
 * overlay that is drawn over the whole scaffold.
 */
package app.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.annotation.OrderDetailsViewModel
import app.button.ItemState
import app.button.LoadingButton
import app.button.TaggedItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.domain.Frequency
import app.domain.OrderDetails
import app.error.InteractionType
import app.error.OverlayScaffold
import app.format3.DateFormatter
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.locale.LocaleLocalHolder
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.amount.AmountLabel
import app.ui.amount.StockQuantityStyle
import app.ui.quantity.AmountStyle
import app.ui.quantity.QuantityLabel
import app.ui.section.SectionList
import app.ui.section.TextSize
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import ui.banner.Banner
import ui.banner.BannerContent
import ui.banner.BannerStyle

/**
 * Stateless apart from the dialog flag, so every input comes from the caller. The state value is
 * read in two places: the extended action button and the overlay at the end of the function.
 */
@Composable
fun Overview(
    order: OrderDetails,
    onDismiss: () -> Unit,
    onDetails: () -> Unit,
    onRefresh: () -> Unit,
    onErrorDismiss: () -> Unit,
    showDetailsButton: Boolean,
    state: Result2?,
    modifier: Modifier = Modifier
) {
    // listOfNotNull drops the null entry when showDetailsButton is false, so the bar then gets an
    // empty action list rather than a null action.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                title = order.market,
                navigationIcon = NavigationIcon.BackIcon(onDismiss),
                actions = listOfNotNull(
                    if (showDetailsButton) ActionSpec.DefaultOption(onDetails) else null,
                ).toImmutableList()
            )
        }
    ) { paddingValues ->
        var openAlertDialog by remember { mutableStateOf(false) }
        // The openAlertDialog flag above is the only local state. The extended button sets it to
        // true, and every way out of the dialog sets it back to false. responsiveWidth receives
        // the padded, full-width base modifier, and verticalScroll is chained after it so the
        // whole column scrolls.
        Column(
            modifier = LayoutComponents.responsiveWidth(
                baseModifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
            )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // orderType takes precedence, so an order with both an orderType and a limitPrice
            // shows only the orderType label. If both are null, no headline amount is drawn.
            if (order.orderType != null) {
                QuantityLabel.showSuperscriptLabel(
                    order.orderType,
                    AmountStyle.XXL
                )
            } else if (order.limitPrice != null) {
                AmountLabel(
                    order.limitPrice.toDouble(),
                    StockQuantityStyle.XXL
                )
            }
            // Centred, padded exchange name shown directly under the headline amount.
            Text(
                text = order.exchange,
                modifier = Modifier.padding(AppDimensions.sizeDp16),
                textAlign = TextAlign.Center,
                style = AppTheme.getTypography().titleLarge
            )
            // Card that groups all the detail rows. Its top padding is smaller than its bottom
            // padding, so it sits close to the exchange text above.
            StyledCard(
                style = CardStyle.Spacious,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppDimensions.sizeDp12,
                        top = AppDimensions.sizeDp8,
                        end = AppDimensions.sizeDp12,
                        bottom = AppDimensions.sizeDp12
                    )
            ) {
                // The test tag comes from StringLookup so UI tests can find this column. Each
                // child below is separated by sizeDp24.
                Column(
                    modifier = Modifier.testTag(StringLookup.get(36694)),
                    verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp24),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Banner with the ordinal day, only for monthly orders
                    if (order.duration == Frequency.MONTHLY) {
                        // The banner needs both a MONTHLY duration and a non-null quantity. The
                        // quantity is formatted as an ordinal in the current locale, so with a
                        // value of 3 the ordinal form of 3 is inserted into monthlyDayValue.
                        order.quantity?.let { quantity ->
                            val ordinalDay = DateFormatter.formatOrdinal(quantity, LocaleLocalHolder.localeLocal.current)
                            // Both strings are resolved here in composition, so they follow the
                            // current configuration's resources.
                            Banner.Render(
                                content = BannerContent(
                                    title = stringResource(StringIds2.monthlyDayTitle),
                                    message = stringResource(StringIds2.monthlyDayValue, ordinalDay)
                                ),
                                style = BannerStyle.PLAIN
                            )
                        }
                    }
                    // Symbol Sections
                    order.legs?.forEach { allItem ->
                        val bannerContents = allItem.legs?.map { item ->
                            BannerContent(
                                title = item.symbol,
                                message = ContentFormatter.formatItem(item.condition),
                                label = ContentFormatter.formatItemWithComposer(item.condition)
                            )
                        } ?: emptyList()
                        // Each outer leg group becomes one section titled by its currency. When a
                        // group's inner legs list is null, the section is still requested with an
                        // empty item list.
                        SectionList.showSection(
                            items = bannerContents.toPersistentList(),
                            title = allItem.currency,
                            textSize = TextSize.EXTRA_SMALL,
                            style = BannerStyle.PLAIN
                        )
                    }
                    
                    // Client Ref
                    order.clientRef?.let { crf ->
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Marking this text as a heading lets accessibility services treat it
                            // as the title of the client reference block.
                            Text(
                                text = stringResource(StringIds2.clientRefHeading),
                                modifier = Modifier.semantics { heading() },
                                style = AppTheme.getTypography().titleMedium
                            )
                            // The raw client reference, shown below its heading with top padding.
                            Text(
                                text = crf,
                                modifier = Modifier.padding(top = AppDimensions.sizeDp16),
                                style = AppTheme.getTypography().bodyMedium
                            )
                        }
                    }

                    // Extended Action
                    if (order.extended == true) {
                        // extended is nullable, so the button appears only for true; both null and
                        // false hide it. Its item state is derived from the shared state value,
                        // with isFileExists always passed as true. Clicking it only opens the
                        // dialog and never calls onRefresh directly.
                        LoadingButton(
                            item = TaggedItem(
                                text = stringResource(StringIds2.extendedAction),
                                state = ItemState.stateMapper.toItemState(
                                    isResultSuccess = state, isFileExists = true
                                ),
                                onClick = { openAlertDialog = true }
                            )
                        )
                    }
                }
            }
        }

        // Alert Dialog
        if (openAlertDialog) {
            // isMonthly selects one of two string sets for the title, text, confirm label and
            // dismiss label together, so the dialog never mixes monthly and default wording.
            val isMonthly = order.duration == Frequency.MONTHLY
            val dialogTitle = if (isMonthly) stringResource(StringIds2.monthlyDialogTitle) else stringResource(StringIds2.defaultDialogTitle)
            val dialogText = if (isMonthly) stringResource(StringIds2.monthlyDialogText) else stringResource(StringIds2.defaultDialogText)
            val confirmText = if (isMonthly) stringResource(StringIds2.monthlyConfirm) else stringResource(StringIds2.defaultConfirm)
            val dismissText = if (isMonthly) stringResource(StringIds2.monthlyDismiss) else stringResource(StringIds2.defaultDismiss)
            // Confirm closes the dialog first and then calls onRefresh. The dismiss button and an
            // outside dismiss only close it.
            AlertDialogs.AlertDialogContent(
                onDismiss = { openAlertDialog = false },
                title = dialogTitle,
                text = dialogText,
                confirmButton = TaggedItem(
                    text = confirmText,
                    onClick = { openAlertDialog = false; onRefresh() },
                ),
                dismissButton = TaggedItem(
                    text = dismissText,
                    onClick = { openAlertDialog = false },
                )
            )
        }
    }
    // Composed after AppScaffold, so the overlay is laid over the screen content and is set to
    // block interaction with it. Its dismiss callback ignores the value it receives and calls
    // onErrorDismiss.
    OverlayScaffold.loadStateOverlay(
        result = state, interaction = InteractionType.BLOCK_INTERACTION,
        onDismiss = { _ -> onErrorDismiss() }
    )
}

/**
 * Adapts OrderDetailsViewModel to Overview. hasItems decides whether the details action appears in
 * the top bar.
 */
@Composable
fun OverviewRoute(
    viewModel: OrderDetailsViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects the state only while the lifecycle is at least started.
    // Each new value recomposes this function and is passed on as Overview's state.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val result2 = uiState
    val order = viewModel.order

    Overview(
        order = order,
        onDismiss = viewModel::dismiss,
        onDetails = viewModel::openDetails,
        onRefresh = viewModel::notifyRefresh,
        onErrorDismiss = viewModel::reset,
        showDetailsButton = viewModel.hasItems(),
        state = result2,
        modifier = modifier
    )
}

/** Callers reach the functions of this file through [OverviewScreen]. */
object OverviewScreen {
    /**
     * The call uses the fully qualified name so it targets the top-level OverviewRoute and not
     * this member, which would otherwise call itself.
     */
    @Composable
    fun OverviewRoute(
        orderDetailsViewModel: OrderDetailsViewModel,
        modifier: Modifier = Modifier
    ) = app.content.OverviewRoute(viewModel = orderDetailsViewModel, modifier = modifier)
}
