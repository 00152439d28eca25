/*
 * Builds a Compose settings screen that lists header rows and toggle rows from a ListViewModel,
 * supports long-press drag selection over those rows, and ends with a primary action button.
 * SettingsScreen collects three view-model flows as lifecycle-aware state and hands plain values
 * and callbacks to SettingsLayout. SettingsLayout places the list inside an overlay box driven by
 * filteredResults, with a load-state overlay driven by displayItems. Drag gestures feed a
 * drag-select state object that owns the LazyColumn's list state, the dragged index and the
 * overscroll. Overscroll drives short auto-scroll jobs, and formatItemLabel supplies the row keys.
 */
package app.ui11

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account6.Account
import app.account6.AccountType
import bulk.Batch
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorScreens2
import app.error.OverlayBox
import app.error.OverlayScaffold
import app.finance.Code
import app.finance.CurrencyAmount
import app.flow5.ViewUtils
import app.icons.SpacerSizes
import app.list3.AppBars
import app.listing.ListRow
import app.listing.ListState
import app.listing.ListViewModel
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.card2.ToggleCard
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Renders the settings screen.
 */
@Composable
fun SettingsScreen(viewModel: ListViewModel, modifier: Modifier = Modifier) {
    // Each flow is read through State, so every emission recomposes this function. displayItems
    // may hold null, which getAccountState maps to a success result.
    val displayItems = viewModel.displayItems.collectAsStateWithLifecycle()
    val state = viewModel.state.collectAsStateWithLifecycle()
    val secondaryState = viewModel.filteredResults.collectAsStateWithLifecycle()

    // The root view and resources are captured during composition because the onDeselect lambda
    // runs later, outside composition, where LocalView and LocalContext cannot be read.
    val rootView = LocalView.current.rootView
    val resources = LocalContext.current.resources

    // onDeselect calls state.getDetailsState() inside the lambda, so the accessibility label is
    // built from the items current when the callback fires, not from those present at composition.
    SettingsLayout(
        secondaryState = secondaryState.getSecondaryState(),
        accountState = displayItems.getAccountState(),
        details = state.getDetailsState(),
        onClose = viewModel::close,
        onDismiss = viewModel::dismiss,
        onEmit = viewModel::emitCurrentItems,
        modifier = modifier,
        onSelect = { fromKey, toKey -> viewModel.sliceItems(fromKey, toKey) },
        onDeselect = { fromKey, toKey ->
            ViewUtils.announceForAccessibility(
                rootView,
                buildSelectionLabel(
                    state = state.getDetailsState().items,
                    resources = resources,
                    from = fromKey,
                    to = toKey,
                    withSize = viewModel.store.count()
                )
            )
        },
        onSetHidden = viewModel::setItemHidden
    )
}

/**
 * The opt-in covers animateItemPlacement used on the rows. This layout holds no view-model
 * reference: onDismiss is wired to the close icon, onClose only to the error content, and onEmit
 * only to the action button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SettingsLayout(
    secondaryState: Result2,
    accountState: Result2,
    details: ListState,
    onClose: () -> Unit,
    onDismiss: () -> Unit,
    onEmit: () -> Unit,
    modifier: Modifier = Modifier,
    onSelect: (Int, Int) -> Unit,
    onDeselect: (Int, Int) -> Unit,
    onSetHidden: (String, Boolean) -> Unit,
) {
    // The top bar's subtitle formats closeScreenDescription with the screen title as its argument.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.CloseIcon(onDismiss),
                title = stringResource(StringIds2.screenTitle),
                subtitle = stringResource(
                    StringIds2.closeScreenDescription,
                    stringResource(StringIds2.screenTitle)
                ),
            )
        }
    ) { paddingValues ->
        val contentModifier = Modifier.padding(paddingValues)
        // secondaryState selects the box content: Caption.DefaultContentProvider is given for
        // loading, error content for failure (its handler calls onClose), and the trailing block
        // holds the list.
        OverlayBox.boxLayout(
            result = secondaryState,
            modifier = contentModifier,
            loadingContent = Caption.DefaultContentProvider,
            failureContent = { failure ->
                ErrorScreens2.ErrorContent(
                    failure = failure,
                    onErrorType = { onClose() })
            }
        ) {
            // The scope and the job holder are remembered, so they survive recomposition and the
            // drag handler can see the previous scroll job.
            val coroutineScope = rememberCoroutineScope()
            val autoScrollJob = remember { mutableStateOf<Job?>(null) }
            // Ranges are recomputed from the current items on every recomposition and passed into
            // the drag-select state.
            val selectableRanges = selectableRanges(details.items)
            val dragSelectState = rememberDragSelectState(
                onSelect = onSelect,
                onDeselect = onDeselect,
                selectableRanges = selectableRanges,
                scope = coroutineScope
            )
            // pointerInput is keyed on dragSelectState, so gesture detection restarts if that
            // object changes.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(dragSelectState) {
                        // Dragging begins only after a long press. Both end and cancel reset the
                        // drag state, so an interrupted gesture leaves no row offset behind.
                        detectDragGesturesAfterLongPress(
                            onDragStart = { offset -> dragSelectState.onDragStart(offset) },
                            onDragEnd = { dragSelectState.reset() },
                            onDragCancel = { dragSelectState.reset() },
                            onDrag = { change, offset ->
                                change.consume() // Consume the event
                                dragSelectState.onDrag(offset)

                                // Handle auto-scrolling
                                if (autoScrollJob.value?.isActive == false ||
                                    autoScrollJob.value == null
                                ) {
                                    // A new job is launched only when no job exists or the last
                                    // one has finished, so scroll steps never overlap. A nonzero
                                    // overscroll scrolls by a third of its value unless the drag
                                    // is at a range edge. For example, an overscroll of 30f
                                    // scrolls 10 pixels. Because onDrag fires on every pointer
                                    // move, holding a drag near the edge repeats these steps.
                                    val overScrollValue = dragSelectState.overscroll
                                    if (overScrollValue != 0f) {
                                        autoScrollJob.value = coroutineScope.launch {
                                            if (!dragSelectState.atRangeEdge) {
                                                dragSelectState.getListState().scrollBy(overScrollValue / 3)
                                            }
                                        }
                                    } else {
                                        autoScrollJob.value?.cancel()
                                    }
                                }
                            }
                        )
                    },
                state = dragSelectState.getListState(),
                contentPadding = PaddingValues(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp0,
                    end = AppDimensions.sizeDp16,
                    bottom = AppDimensions.sizeDp0
                ),
                verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp4),
            ) {
                // Items get stable string keys and all share a null content type.
                val items = details.items
                itemsIndexed(
                    items,
                    key = { index, item -> formatItemLabel(index, item) },
                    contentType = { _, _ -> null }) { index, item ->

                    // Header
                    if (item is ListRow.HeaderRow) {
                        // A header with a null title renders nothing, not even its spacers.
                        item.title?.let { title ->
                            SpacerSizes.spacer5()
                            Text(
                                text = title,
                                style = AppTheme.typography.headerStyle
                                    .copy(fontWeight = FontWeight.Bold)
                            )
                            SpacerSizes.spacer5()
                        }
                    }

                    // Item row
                    if (item is ListRow.ItemRow) {
                        // Only the row at the drag state's current index follows the pointer by
                        // relativeOffset. Every other row gets 0f.
                        val translateValue = dragSelectState.relativeOffset
                            .takeIf { dragSelectState.currentIndex == index } ?: 0f

                        // The translation is applied in graphicsLayer, so moving the dragged row
                        // changes only drawing, not the layout of its neighbours.
                        val value: Modifier = Modifier
                            .padding(bottom = AppDimensions.sizeDp8)
                            .graphicsLayer {
                                translationY = translateValue
                            }

                        // If we're dragging the item, add a drop elevation
                        val dragModifier =
                            if (translateValue == 0f) Modifier.zIndex(1f)
                                .animateItemPlacement() else Modifier.zIndex(2f)

                        // A row with zero translation keeps zIndex 1 and animated placement. The
                        // dragged row uses zIndex 2 so it draws above its neighbours, and skips
                        // placement animation so it tracks the finger. A row at the current index
                        // whose offset is exactly 0f counts as not dragged.
                        val modifier = value.then(dragModifier)
                        // Toggling passes the row key and new value straight to onSetHidden, and
                        // the card's selected state comes from item.enabled.
                        ToggleCard(
                            key = item.key,
                            name = item.name,
                            detail = item.detail,
                            selected = item.enabled,
                            onToggle = onSetHidden,
                            modifier = modifier
                        )
                    }
                }

                // This trailing entry always follows the last row and holds the primary action.
                item {
                    SpacerSizes.spacer2()
                    // The button state combines the account result with the list's loading flag.
                    // Tapping the button calls onEmit.
                    val stateAlways =
                        ItemState.from(accountState, details.loading)
                    ActionButtons.ActionButton(
                        TaggedItem(
                            name = stringResource(StringIds2.primaryActionLabel),
                            state = stateAlways,
                            content = { onEmit() }
                        ),
                        size = WindowSizeClass.LargeFullWidth
                    )
                    SpacerSizes.spacer3()
                }
            }
            // Drawn after the LazyColumn in the same box, this overlay shows the account load
            // state over the list. Its retry does nothing.
            OverlayScaffold.loadStateOverlay(
                result = accountState,
                onRetry = {},
            )
        }
    }
}

private fun State<Result2>.getSecondaryState(): Result2 = value
/**
 * A null value is treated as Result2.Success(), so before displayItems emits, the account state
 * counts as successful.
 */
private fun State<Result2?>.getAccountState(): Result2 = value ?: Result2.Success()
private fun State<ListState>.getDetailsState(): ListState = value

/**
 * Builds one Batch holding one lending account with a balance of 1.23 in Code.Primary. Every text
 * field comes from StringLookup.
 */
private fun getDefaultItems(): List<Batch> {
    val amount = CurrencyAmount(Code.Primary, 1.23)

    val account = Account(
        productId = StringLookup.lookup(38378),
        accountNumber = StringLookup.lookup(38379),
        label = StringLookup.lookup(38380),
        name = StringLookup.lookup(38381),
        accountKind = AccountType.LENDING_ACCOUNT,
        balance = amount
    )
    val items = listOf(
        account
    )

    return listOf(
        Batch(
            label = StringLookup.lookup(38382),
            items = items,
        )
    )
}

/**
 * Header keys append the index to the title, so two headers with equal or null titles still get
 * distinct keys. Item keys depend only on item.key, so a row keeps its key when it moves, which
 * lets animateItemPlacement follow it. Duplicate item keys would produce duplicate LazyColumn
 * keys.
 */
private fun formatItemLabel(
    index: Int,
    item: ListRow
): String =
    when (item) {
        is ListRow.HeaderRow -> {
            "${StringLookup.lookup(42810)}${item.title}${StringLookup.lookup(42811)}${index}"
        }
        is ListRow.ItemRow -> {
            "${StringLookup.lookup(42812)}${item.key}"
        }
    }
