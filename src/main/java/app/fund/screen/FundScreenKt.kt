/*
 * Renders a fund portfolio screen in Jetpack Compose. FundScreen collects three view-model flows
 * as lifecycle-aware state, reads their current values and passes them, with view-model method
 * references as callbacks, into showFundScaffold. showFundScaffold builds a scaffold with a top
 * bar and an optional floating button. Its body is switched by OverlayBox.boxLayout between a
 * spinner, a retry error message and a LazyColumn. The list shows a performance figure, a summary
 * chip, operation pairs built by mapOption, a document carousel and catalog rows split into titled
 * sections, or an empty-state block when there are no items.
 */
package app.fund.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.AccountStatus
import app.button.ActionButtons
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.button.rememberExpandState
import app.carousel.Carousel
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.content.AmountText
import app.domain.CatalogItem
import app.domain.DivisionType
import app.domain.DocumentLink
import app.domain.DocumentType
import app.domain.ItemRef
import app.domain.ValueMode
import app.error.ErrorScreens2
import app.error.OverlayBox
import app.finance.Code
import app.finance.CurrencyAmount
import app.finance.PriceInfo
import app.icons.SpacerSizes
import app.investment.tracking.PortfolioTracker
import app.list3.AppBars
import app.listrow.ListRow
import app.listrow.ListRowModel
import app.payment3.Reference
import app.result.Result2
import app.strings.StringDecoder
import app.strings.StringIds2
import app.ui.quantity.AmountStyle
import app.ui.quantity.QuantityLabel
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.util.Throttler
import app.ui.util.clickableWithDefaults
import app.ui7.ItemPair
import kotlinx.collections.immutable.persistentListOf
import portfolio.PortfolioDetails
import portfolio.PortfolioViewModel
import java.net.URI

/**
 * Holds no state of its own beyond scroll, expand and throttle helpers, and sends every user
 * action out through the callbacks. On success, result is expected to carry a List of CatalogItem.
 * enableNestedScroll is passed straight to rememberExpandState, which decides whether list
 * scrolling collapses the floating button.
 */
@Composable
internal fun showFundScaffold(
    result: Result2,
    title: String?,
    subtitle: String?,
    hasHoldings: Boolean,
    details: PortfolioDetails?,
    onHelp: () -> Unit,
    onCategories: () -> Unit,
    onSelectItem: (CatalogItem) -> Unit,
    onOpenLink: (URI) -> Unit,
    onStatement: () -> Unit,
    onPortfolioOverview: () -> Unit,
    onEmptyStateAction: () -> Unit,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    enableNestedScroll: Boolean,
) {
    // The Throttler is remembered, so the same instance and any timing it keeps survive
    // recomposition. The floating button's click goes through its runThrottled.
    val throttler = remember { Throttler() }
    // The safe cast yields null when getOrNull gives null or a non-List value. Element types are
    // erased at runtime, so the cast does not check the elements. Null and empty both lead to the
    // empty-state block at the end of the list.
    val funds = result.getOrNull() as? List<CatalogItem>
    val listState = rememberLazyListState()
    // Ties the expand state to this list state. Its scrollConnection is attached to the LazyColumn
    // below, and its isExpanded drives the floating button's visibility.
    val expandState = rememberExpandState(enableNestedScroll, false, listState)
    AppScaffold(
        topBar = {
            val actions = if (result.isSuccess && hasHoldings) {
                // The help action appears only when the load succeeded and hasHoldings is true.
                // Otherwise actions is null and the top bar gets no actions.
                persistentListOf(ActionSpec.DefaultOption(onClick = onHelp))
            } else {
                null
            }
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onClick = onBack),
                actions = actions,
                title = title,
                subtitle = subtitle,
            )
        },
        floatingActionButton = {
            if (details?.isActive == true) {
                // Shown only when details is non-null and isActive is true. Each slide moves the
                // button by twice its own height, so it starts and ends fully below its resting
                // place.
                AnimatedVisibility(
                    visible = expandState.isExpanded,
                    enter = slideInVertically(initialOffsetY = { it * 2 }),
                    exit = slideOutVertically(targetOffsetY = { it * 2 }),
                ) {
                    // Picks the label by whether any funds are loaded. A null or empty list takes
                    // the empty-state label.
                    val buttonText = if (!funds.isNullOrEmpty()) stringResource(StringIds2.fundsFabLabel) else stringResource(StringIds2.emptyFundsFabLabel)
                    ActionButtons.ActionButton(
                        item = TaggedItem(
                            name = buttonText,
                        ) { throttler.runThrottled { onPortfolioOverview() } },
                        modifier = Modifier.testTag(StringDecoder.decode(24031)),
                        size = WindowSizeClass.LargeFlexibleWidth,
                    )
                }
            }
        },
        floatingActionButtonPosition = FabPosition.Center,
        modifier = modifier,
    ) { padding ->
        OverlayBox.boxLayout(
            result = result,
            modifier = Modifier.padding(padding),
            loadingContent = { CircularProgressIndicator() },
            failureContent = {
                ErrorScreens2.MessageContent(
                    message = stringResource(StringIds2.errorMessage),
                    details = null,
                    action = TaggedItem(
                        name = stringResource(StringIds2.errorRetryLabel),
                        testTag = StringDecoder.decode(7690),
                        content = onRetry,
                    ),
                )
            },
        ) { _ ->
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(expandState.scrollConnection),
                contentPadding = PaddingValues(
                    bottom = AppDimensions.fabClearance + AppDimensions.sizeDp32,
                ),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.itemSpacing),
            ) {
                // The performance headline is emitted only when details exists and
                // getPerformanceOrNull returns a value. Otherwise the list has no item here at
                // all.
                details?.getPerformanceOrNull()?.let { performance ->
                    item {
                        SpacerSizes.spacer1()
                        QuantityLabel.showSuperscriptLabel(
                            amount = performance,
                            style = AmountStyle.XXL,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag(StringDecoder.decode(4092))
                                .wrapContentWidth(Alignment.CenterHorizontally),
                        )
                    }
                }
                // Comparing with true treats a null details as not visible. Because details is a
                // parameter, Kotlin smart-casts it to non-null inside this block, which lets
                // details.summary be read below.
                if (details?.isVisible == true) {
                    item {
                        SpacerSizes.spacer2()
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = AppDimensions.screenPadding),
                            contentAlignment = Alignment.Center,
                        ) {
                            // clip comes before clickable, so the click ripple is bounded by the
                            // rounded shape. The white background is drawn with the same 20 dp
                            // shape.
                            Box(
                                modifier = Modifier
                                    .focusable(true)
                                    .clip(RoundedCornerShape(20.dp))
                                    .clickable(onClick = onCategories)
                                    .background(Color.White, RoundedCornerShape(20.dp))
                                    .padding(AppDimensions.chipPadding)
                                    .wrapContentWidth(Alignment.CenterHorizontally),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Produces styled text only when a summary exists. AmountText
                                // builds it using the current Context.
                                val summaryText = details.summary?.let { summary ->
                                    AmountText.annotatedText(summary, LocalContext.current)
                                }
                                // With no summary, the chip shows a fixed decoded fallback string
                                // as plain AnnotatedString.
                                Text(
                                    text = summaryText ?: AnnotatedString(StringDecoder.decode(4069)),
                                    style = AppTheme.typography.body,
                                )
                            }
                        }
                    }
                }
                // Shown whenever operations is non-null, even when the list is empty.
                details?.operations?.let { portfolio ->
                    item {
                        SpacerSizes.spacer2()
                        // mapNotNull drops every ItemRef for which mapOption returns null, for
                        // example status UNKNOWN or a missing value. ItemPair can therefore get
                        // fewer entries than operations has.
                        val options = portfolio.mapNotNull { mapOption(it, LocalContext.current) }
                        ItemPair(
                            list = options,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally),
                        )
                    }
                }
                // Header for the first section only. It sits above the carousel and takes its
                // title from the first item's mode. Later section headers are emitted inline with
                // the rows where the section changes.
                if (!funds.isNullOrEmpty()) {
                    item {
                        SpacerSizes.headerSpacer()
                        // FUND and CASH share one title; every other mode gets the other title.
                        // The row loop repeats this same mapping.
                        val sectionTitle = when (funds.first().mode) {
                            DocumentType.FUND, DocumentType.CASH -> StringIds2.fundSectionTitle
                            else -> StringIds2.otherSectionTitle
                        }
                        Text(
                            text = stringResource(sectionTitle),
                            modifier = Modifier.padding(start = AppDimensions.sectionInset),
                            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
                // takeIf turns an empty list into null, so the carousel is skipped both for null
                // and for empty documents.
                details?.documents?.takeIf { it.isNotEmpty() }?.let { documents ->
                    item {
                        SpacerSizes.footerSpacer()
                        // Each link string is turned into java.net.URI before onOpenLink. The URI
                        // constructor throws URISyntaxException for a string that is not a valid
                        // URI. The two scroll callbacks only report tracking events.
                        Carousel(
                            documents,
                            { onOpenLink(URI(it)) },
                            { PortfolioTracker.trackCarouselLeftScroll() },
                            { PortfolioTracker.trackCarouselRightScroll() },
                        )
                    }
                }
                // funds is already known to be a list or null, so a null list yields no rows
                // through the emptyList fallback.
                itemsIndexed(funds ?: emptyList()) { index, item ->
                    SpacerSizes.itemSpacer()
                    // getOrNull returns null for index -1, so the first row has no previous item.
                    val previous = funds?.getOrNull(index - 1)
                    // A new section starts whenever the item's type group differs from the previous one
                    if (index > 0 && previous?.mode?.section != item.mode.section) {
                        // A break closes the previous section with a statement link tagged with
                        // this row's index. It then opens a new header. Example: with sections A,
                        // A, B, the check fires only at index 2, with the link tagged 2 above the
                        // B header.
                        StatementLink(onStatement, index)
                        SpacerSizes.spacer1()
                        // The header title uses this row's mode, with the same FUND/CASH grouping
                        // as the first header.
                        val sectionTitle = when (item.mode) {
                            DocumentType.FUND, DocumentType.CASH -> StringIds2.fundSectionTitle
                            else -> StringIds2.otherSectionTitle
                        }
                        Text(
                            text = stringResource(sectionTitle),
                            modifier = Modifier.padding(start = AppDimensions.sectionInset),
                            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
                        )
                        SpacerSizes.spacer2()
                    }
                    // Adding index to the test tag gives each row its own tag.
                    val rowModifier = Modifier
                        .padding(horizontal = AppDimensions.screenPadding)
                        .testTag(StringDecoder.decode(4515) + index)
                    // A CASH row shows a fixed cash title with the item name as subtitle. Any
                    // other row shows the name, or a decoded fallback when the name is null, and
                    // has no subtitle, because takeIf yields null when the mode is not CASH.
                    val rowTitle = if (item.mode == DocumentType.CASH) {
                        stringResource(StringIds2.cashItemTitle)
                    } else {
                        item.name ?: StringDecoder.decode(4516)
                    }
                    val rowSubtitle = item.name.takeIf { item.mode == DocumentType.CASH }
                    // priceInfo is null whenever fallback is null. CASH rows always get Plain.
                    // Other rows get WithAmount when status is AMOUNT and owner exists, or
                    // WithPercentage when status is PERCENTAGE and tag exists. Any other case
                    // falls back to Plain. Example: a FUND with status AMOUNT, owner 225.0 and
                    // fallback 4230.45 gives WithAmount(4230.45, that amount).
                    val priceInfo = item.fallback?.let { price ->
                        if (item.mode == DocumentType.CASH) {
                            PriceInfo.Plain(price)
                        } else {
                            item.config?.let { value ->
                                when (value.status) {
                                    ValueMode.AMOUNT -> value.owner?.let { PriceInfo.WithAmount(price, it) }
                                    ValueMode.PERCENTAGE -> value.tag?.let { PriceInfo.WithPercentage(price, it.toDouble()) }
                                    else -> null
                                }
                            } ?: PriceInfo.Plain(price)
                        }
                    }
                    // CASH rows get no click handler. Keying remember on onSelectItem and item
                    // keeps the same lambda across recompositions until either of them changes.
                    val onClick = if (item.mode != DocumentType.CASH) {
                        remember(onSelectItem, item) { { onSelectItem(item) } }
                    } else {
                        null
                    }
                    ListRow.Show(
                        ListRowModel.Standard(
                            title = rowTitle,
                            subtitle = rowSubtitle,
                            priceInfo = priceInfo,
                            onClick = onClick,
                        ),
                        rowModifier,
                    )
                    // Reads result again instead of funds. The footer link is added after the row
                    // whose index is the last index of the loaded list. Example: with four items,
                    // it is added after the row at index 3 and tagged 3.
                    val loaded = result.getOrNull() as? List<*>
                    if (loaded != null && index == loaded.size - 1) {
                        SpacerSizes.footerSpacer()
                        StatementLink(onStatement, index)
                    }
                }
                // Also true when funds is null, so whenever there are no rows the list ends with
                // this block.
                if (funds.isNullOrEmpty()) {
                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag(StringDecoder.decode(4467)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A CLOSED account status picks the closed message. The button label
                            // below uses the same check to pick between closed and default action
                            // strings.
                            Text(
                                text = stringResource(if (details?.status == AccountStatus.CLOSED) StringIds2.closedEmptyMessage else StringIds2.emptyMessage),
                                modifier = Modifier.padding(vertical = AppDimensions.sizeDp32, horizontal = AppDimensions.horizontalGap),
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.body,
                            )
                            AlignedTextButton(
                                TaggedItem(
                                    name = stringResource(if (details?.status == AccountStatus.CLOSED) StringIds2.closedEmptyAction else StringIds2.emptyAction),
                                    content = onEmptyStateAction,
                                ),
                                Modifier.padding(bottom = AppDimensions.sectionInset),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Public entry point that wires PortfolioViewModel into showFundScaffold. Each callback is a
 * method reference on the same view model.
 */
@Composable
public fun FundScreen(
    viewModel: PortfolioViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, by
    // default. Otherwise it keeps the last value.
    val portfolioState = viewModel.portfolioState.collectAsStateWithLifecycle()
    val detailsState = viewModel.detailsState.collectAsStateWithLifecycle()
    val hasHoldingsState = viewModel.hasHoldings.collectAsStateWithLifecycle()
    // The read helpers read each State's value during this composition. A change in any of the
    // three flows recomposes FundScreen and passes fresh values down.
    showFundScaffold(
        result = readListState(portfolioState),
        title = viewModel.accountNumber,
        subtitle = viewModel.accountName,
        hasHoldings = readFlag(hasHoldingsState),
        details = readDetailState(detailsState),
        onHelp = viewModel::openHelp,
        onCategories = viewModel::openCategories,
        onSelectItem = viewModel::selectItem,
        onOpenLink = viewModel::openLink,
        onStatement = viewModel::openStatement,
        onPortfolioOverview = viewModel::openTransactions,
        onEmptyStateAction = viewModel::openPortfolioOverview,
        onBack = viewModel::goBack,
        onRetry = viewModel::refresh,
        modifier = modifier,
        enableNestedScroll = viewModel.isAccessibilityServiceEnabled(),
    )
}

/**
 * A right-aligned, bold, clickable label that fills the row width. index is used only to make the
 * test tag unique. The two places it is called from pass the row index.
 */
@Composable
public fun StatementLink(
    onClick: () -> Unit,
    index: Int,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(StringIds2.sectionLinkLabel),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = AppDimensions.horizontalGap)
                .clickableWithDefaults(onClick)
                .testTag(StringDecoder.decode(55729) + index),
            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * Reads the current value. It is called during composition, so the caller subscribes to changes.
 */
private fun readListState(state: State<Result2>): Result2 = state.value

private fun readFlag(state: State<Boolean>): Boolean = state.value

private fun readDetailState(state: State<PortfolioDetails?>): PortfolioDetails? = state.value

// Sample data for previews
private fun previewFunds(): List<CatalogItem> {
    val priceFund =
        CatalogItem(
            name = StringDecoder.decode(55732),
            description = StringDecoder.decode(55733),
            symbol = StringDecoder.decode(55734),
            options = listOf(
                DocumentLink(
                    type = DocumentLink.DocumentType.PRE_BUY_INFO,
                    link = URI(StringDecoder.decode(55730)),
                ),
            ),
            config =
                ItemRef(
                    owner =
                        CurrencyAmount(
                            currency = Code.Primary,
                            value = 123.45,
                        ),
                    tag = StringDecoder.decode(55731),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.PERCENTAGE,
                ),
            fallback =
                CurrencyAmount(
                    currency = Code.Primary,
                    value = 123.45,
                ),
            mode = DocumentType.FUND,
        )
    // Mode CASH, so the row would use the cash title, show its name as subtitle and get
    // Plain(300.45). Its config is ignored for the price, and it is not clickable.
    val percentageFund =
        CatalogItem(
            name = StringDecoder.decode(55736),
            description = StringDecoder.decode(55737),
            symbol = StringDecoder.decode(55738),
            options = listOf(
                DocumentLink(
                    type = DocumentLink.DocumentType.PRE_BUY_INFO,
                    link = URI(StringDecoder.decode(55730)),
                ),
            ),
            config =
                ItemRef(
                    owner =
                        CurrencyAmount(
                            currency = Code.Primary,
                            value = 225.0,
                        ),
                    tag = StringDecoder.decode(55735),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.AMOUNT,
                ),
            fallback =
                CurrencyAmount(
                    currency = Code.Primary,
                    value = 300.45,
                ),
            mode = DocumentType.CASH,
        )
    // FUND with status AMOUNT and owner 225.0, which would give WithAmount with fallback 4230.45
    // and owner 225.0. The row is clickable.
    val priceOnlyFund =
        CatalogItem(
            name = StringDecoder.decode(55740),
            description = StringDecoder.decode(55741),
            symbol = StringDecoder.decode(55742),
            options = listOf(
                DocumentLink(
                    type = DocumentLink.DocumentType.PRE_BUY_INFO,
                    link = URI(StringDecoder.decode(55730)),
                ),
            ),
            config =
                ItemRef(
                    owner =
                        CurrencyAmount(
                            currency = Code.Primary,
                            value = 225.0,
                        ),
                    tag = StringDecoder.decode(55739),
                    kind = DivisionType.CASH_DIV,
                    status = ValueMode.AMOUNT,
                ),
            fallback =
                CurrencyAmount(
                    currency = Code.Primary,
                    value = 4230.45,
                ),
            mode = DocumentType.FUND,
        )
    // No config or fallback, so this row's priceInfo is null. Mode CERTIFICATE maps to the other
    // section title wherever a section header is taken from it.
    val certFund =
        CatalogItem(
            name = StringDecoder.decode(55743),
            description = StringDecoder.decode(55744),
            symbol = StringDecoder.decode(55745),
            options = listOf(
                DocumentLink(
                    type = DocumentLink.DocumentType.PRE_BUY_INFO,
                    link = URI(StringDecoder.decode(55730)),
                ),
            ),
            mode = DocumentType.CERTIFICATE,
        )
    // Order matters, because section breaks and statement links depend on how each item compares
    // with the one before it.
    return listOf(priceFund, percentageFund, priceOnlyFund, certFund)
}

/**
 * Builds one Reference for the operations row. The label comes from kind, and the content from
 * status and the matching value. It returns null when no content can be made, and the caller's
 * mapNotNull then drops the entry.
 */
private fun mapOption(
    item: ItemRef,
    context: android.content.Context,
): Reference? {
    // NAV_RESULT and CASH_DIV have their own string resources. Every other kind uses a single
    // decoded fallback label.
    val label =
        when (item.kind) {
            DivisionType.NAV_RESULT -> context.getString(StringIds2.navResultLabel)
            DivisionType.CASH_DIV -> context.getString(StringIds2.cashDivLabel)
            else -> StringDecoder.decode(55746)
        }
    // The when is an expression with no else branch, so AMOUNT, PERCENTAGE and UNKNOWN cover every
    // ValueMode value.
    val content =
        when (item.status) {
            ValueMode.AMOUNT ->
                item.owner?.let { value ->
                    Reference.Kind.CardKind(card = value, enabled = AmountText.isPositive(item))
                }

            ValueMode.PERCENTAGE ->
                item.tag?.let { text ->
                    Reference.Kind.TokenKind(token = text, remember = item.kind != DivisionType.CASH_DIV)
                }

            ValueMode.UNKNOWN -> null
        }
    // content is null for UNKNOWN, or for AMOUNT or PERCENTAGE without their value. In those cases
    // the label is discarded and no Reference is produced.
    if (content != null) {
        return Reference(name = label, kind = content)
    } else {
        return null
    }
}
