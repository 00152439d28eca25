/*
 * Shows a search results screen with an optional filter row, a results area and a modal bottom
 * sheet for choosing tags. FilterScreen collects the view model's results and state flows and
 * passes them, with view-model method references, to SheetContent. SheetContent keeps a local
 * draft of tags, seeded from state.tags, which the sheet edits freely. Only a confirm in the sheet
 * sends a list to onTagsChanged, while hiding the sheet throws the draft away. ItemList picks a
 * card for each endpoint by its subtype.
 */
package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics3.ImpactFeedTracker
import app.button.Chip
import app.button.LazyTaggedList
import app.action.LabelItem
import app.composables.AppScaffold
import endpoint.Endpoint
import endpoint.EndpointRef
import endpoint.SortOrder
import app.error.OverlayBox
import app.error.ScrollableScreen
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.publications.SearchState
import app.publications.SearchViewModel
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.util.Throttler
import app.ui.util.hideSheet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Every card gets the same horizontal padding, rounded clip and click handler that hands the
 * tapped endpoint back. clip comes before background and clickable, so the fill and the touch
 * ripple stay inside the rounded shape.
 */
@Composable
fun ItemList(
    items: ImmutableList<Endpoint>,
    onItemClick: (Endpoint) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        // No key is given, so list items are identified by position and a reordered list
        // recomposes by index.
        items(items) { item ->
            when (item) {
                is Endpoint.SizedEndpoint -> {
                    // aspectRatio sets the height from the width, so a card 400px wide is 300px
                    // tall. The DetailCardContent branch has no ratio and takes its height from
                    // its content.
                    MediaCard(item, modifier = Modifier
                        .padding(
                            start = AppDimensions.sizeDp12(),
                            end = AppDimensions.sizeDp12()
                        )
                        .aspectRatio(4f / 3f)
                        .clip(RoundedCornerShape(AppDimensions.sizeDp6Mid()))
                        .background(Color.LightGray)
                        .clickable {
                            onItemClick(
                                item
                            )
                        })
                }

                is Endpoint.TaggedEndpoint -> {
                    DetailCardContent(item, modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppDimensions.sizeDp12(),
                            end = AppDimensions.sizeDp12()
                        )
                        .clip(RoundedCornerShape(AppDimensions.sizeDp6Mid()))
                        .background(Color.White)
                        .clickable {
                            onItemClick(
                                item
                            )
                        })
                }

                is Endpoint.AliasedEndpoint -> {
                    // The 2:1 ratio makes a 400px-wide banner 200px tall.
                    Banner(
                        item, modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = AppDimensions.sizeDp12(),
                                end = AppDimensions.sizeDp12()
                            )
                            .aspectRatio(2f / 1f)
                            .clip(RoundedCornerShape(AppDimensions.sizeDp6Mid()))
                            .background(Color.LightGray)
                            .clickable { onItemClick(item) })
                }

                else -> {}
            }
            // This runs for every item, including subtypes that fall to the empty else branch, so
            // an unmatched endpoint still leaves a gap.
            SpacerSizes.spacer3()
        }
    }
}

@Composable
fun FilterScreen(
    viewModel: SearchViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // updates are taken while the screen is stopped.
    val result by viewModel.results.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()
    // SheetContent depends only on these values and callbacks and never holds the view model
    // itself.
    SheetContent(
        result = result,
        state = state,
        onSortOrderChanged = viewModel::changeSortOrder,
        onTagsChanged = viewModel::updateTags,
        onReset = viewModel::resetTracking,
        onItemOpened = viewModel::openPublication,
        modifier = modifier,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetContent(
    result: Result2,
    state: SearchState,
    onSortOrderChanged: (SortOrder) -> Unit,
    onTagsChanged: (PersistentList<String>) -> Unit,
    onReset: () -> Unit,
    onItemOpened: (Endpoint) -> Unit,
    modifier: Modifier = Modifier
) {
    // remember has no key, so this reads state.tags only on the first composition. Later changes
    // to the applied tags reach the draft only through the chip click or a hide of the sheet.
    var uiCommittedTags by remember { mutableStateOf(state.tags) }
    val scope = rememberCoroutineScope()
    // Holds the last target that confirmValueChange accepted. The check below uses it to tell
    // where the sheet is coming from.
    var uiSheetValue by remember { mutableStateOf(SheetValue.Hidden) }
    // Returning false rejects a move. Dragging down from Expanded to PartiallyExpanded is refused,
    // while opening from Hidden to PartiallyExpanded is allowed.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
        confirmValueChange = { target ->
            // Hiding the sheet discards uncommitted tag changes
            if (target == SheetValue.Hidden) uiCommittedTags = state.tags
            // Partial expansion is only accepted when coming from the hidden state
            if (target == SheetValue.PartiallyExpanded && uiSheetValue != SheetValue.Hidden) false
            else {
                // The accepted target is recorded before true is returned, so the next check
                // compares against where the sheet now is.
                uiSheetValue = target
                true
            }
        }
    )
    // rememberSaveable keeps the open flag across configuration changes. The draft at 157 uses
    // plain remember and does not survive them.
    var showSheet by rememberSaveable { mutableStateOf(false) }
    // A single Throttler is kept across recompositions, so throttling spans separate taps rather
    // than restarting each frame.
    val throttler = remember { Throttler() }
    val topBarState = rememberTopAppBarState()
    // With exitUntilCollapsed, the medium top bar collapses as the content scrolls up and expands
    // again only when scrolling returns to the top.
    val appBarScrollState = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(state = topBarState)

    // The scroll behavior's nestedScrollConnection is attached to the scaffold, so scrolling in
    // the results list drives the top bar's collapse.
    AppScaffold(
        modifier = modifier.nestedScroll(appBarScrollState.nestedScrollConnection),
        topBar = {
            AppBars.showMediumTitleBar(
                title = stringResource(StringIds2.screenTitle),
                scrollBehavior = appBarScrollState
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When state.showFilters is false, neither the tag chip nor the sort options are
                // composed.
                if (state.showFilters) {
                    Row(
                        modifier = LayoutComponents
                            .responsiveWidth(Modifier)
                            .padding(bottom = AppDimensions.sizeDp12()),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        val labelItem = LabelItem(Icons.filter, stringResource(StringIds2.filterLabel))
                        // The chip is marked selected from the applied tags, not the draft, so
                        // unconfirmed edits in the sheet do not change it.
                        val hasTags = state.tags.isNotEmpty()
                        Chip(
                            value = StringLookup.a(32767),
                            modifier = Modifier.padding(start = AppDimensions.sizeDp12(), end = AppDimensions.sizeDp8()),
                            icon = labelItem,
                            selected = hasTags,
                            onClick = { _ ->
                                scope.launch {
                                    // The draft is reset to the applied tags before the sheet
                                    // opens, which discards any edits left from an earlier
                                    // session. The tracking call below runs immediately and does
                                    // not wait for this launched block.
                                    uiCommittedTags = state.tags
                                    showSheet = true
                                }
                                ImpactFeedTracker.trackFilterScreen()
                            }
                        )
                        // Each SortOrder is paired with its label, and the list order is the
                        // display order. The key carried to onClick is the SortOrder itself.
                        val sortOrderOptions = listOf(
                            EndpointRef(SortOrder.PUBLICATION_DATE, stringResource(StringIds2.sortPublicationDate)),
                            EndpointRef(SortOrder.POPULARITY, stringResource(StringIds2.sortPopularity))
                        ).map { it.kind to LazyTaggedList.Entry.TextItem(it.key) }
                            .toImmutableList()
                        // The click callback gets an untyped key and casts it back. Every key in
                        // sortOrderOptions is a SortOrder, so the cast holds.
                        LazyTaggedList.renderList(
                            sortOrderOptions,
                            state.sortOrder,
                            onClick = { order -> onSortOrderChanged(order as SortOrder) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = AppDimensions.sizeDp12())
                        )
                    }
                }
                // The successful value is read as the endpoint list. An empty list shows a message
                // chosen by the applied tag count, and anything else goes to ItemList.
                OverlayBox.boxOverlay(
                    result,
                    modifier = LayoutComponents.responsiveWidth(Modifier),
                    onRetry = {},
                    valueContent = { value ->
                        @Suppress("UNCHECKED_CAST")
                        val res = value as ImmutableList<Endpoint>
                        if (res.isEmpty()) {
                            // The wording depends on the applied tag count in state.tags. One
                            // tag picks the singular text, two or more pick the plural, and zero
                            // picks the generic text.
                            ScrollableScreen.showScrollable(
                                stringResource(
                                    if (state.tags.size == 1) StringIds2.noResultsForTag
                                    else if (state.tags.size > 1) StringIds2.noResultsForTags
                                    else StringIds2.noResults
                                )
                            )
                        } else {
                            // Opening an item goes through the throttler, so repeated taps are not
                            // passed straight to onItemOpened.
                            ItemList(
                                items = res,
                                onItemClick = { item -> throttler.runThrottled { onItemOpened(item) } }
                            )
                        }
                    }
                )
            }
            if (showSheet) {
                // Container, content, scrim and drag handle are all transparent or empty, so
                // SelectionSheet's own content is the only visible surface. The options fall back
                // to an empty list when availableTags is null. Toggling a tag replaces the draft
                // with a new persistent list, and reset clears the draft before calling onReset.
                ModalBottomSheet(
                    onDismissRequest = { showSheet = false },
                    modifier = Modifier.fillMaxSize(),
                    sheetState = sheetState,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                    containerColor = Color.Transparent,
                    contentColor = Color.Transparent,
                    scrimColor = Color.Transparent,
                    dragHandle = {},
                    content = {
                        SelectionSheet(
                            options = state.availableTags ?: persistentListOf(),
                            selected = uiCommittedTags,
                            onItemToggle = { selected, label ->
                                uiCommittedTags = if (selected) uiCommittedTags.add(label as String)
                                else uiCommittedTags.remove(label as String)
                            },
                            onButtonClick = {
                                uiCommittedTags = persistentListOf()
                                onReset()
                            },
                            onSelectionConfirm = { tagsToApply ->
                                hideSheet(sheetState, scope) {
                                    // This block runs through hideSheet, so the sheet is removed
                                    // before the tags are applied. The list applied is the one
                                    // SelectionSheet passes in, not the draft itself.
                                    showSheet = false
                                    onTagsChanged(tagsToApply)
                                }
                            }
                        )
                    }
                )
            }
        }
    )
}
