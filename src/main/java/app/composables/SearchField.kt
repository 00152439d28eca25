/*
 * Builds a scaffold whose top bar switches between a normal app bar and a search input, plus a
 * wrapper that filters a list by the typed query. SearchField keeps a remembered expanded flag:
 * the app bar's search option sets it to true and the input's close action sets it back to false.
 * Every query edit or reset goes out through onQueryChange. FilteredSearchField supplies that
 * callback: it stores the query, re-runs the matcher over items and hands the filtered list to its
 * content slot. A null query, sent when the input closes, is turned into a decoded string before
 * filtering.
 */
package app.composables

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import app.list3.AppBars
import app.strings.DrawableIds
import app.strings.StringDecoder
import app.strings.StringIds
import app.ui.util.Throttler
import composables.SearchBar
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * The search state lives in this composable, so callers only see it through onQueryChange. A null
 * onSearch removes the navigation icon, and enabled = false hides both the search option and the
 * input.
 */
@Composable
fun SearchField(
    onSearch: (() -> Unit)?,
    placeholder: String,
    onQueryChange: (String?) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
    actions: ImmutableList<ActionSpec.Option> = persistentListOf(),
    flags: Int = Throttler.DEFAULTS.flags,
    label: String? = null,
    enabled: Boolean = true,
    initialQuery: String? = null,
    snackbarHost: @Composable () -> Unit = { SnackbarHost(snackbarHostState) },
    bottomBar: @Composable () -> Unit = {},
    fabPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    closeIcon: Boolean = true,
    onDismiss: () -> Unit = { },
    @StringRes optionBadge: Int = StringIds.search,
    content: @Composable (PaddingValues) -> Unit
) {
    // Starts expanded only when initialQuery is non-null. Because remember has no key, a later
    // change to initialQuery does not reopen or close the input.
    var expanded by remember { mutableStateOf(initialQuery != null) }
    // Remembered so the same FocusRequester survives recompositions and is always the one given to
    // SearchBar.
    val focusRequester = remember { FocusRequester() }

    val searchBar: @Composable () -> Unit =
        @Composable {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // App bar shown while the search input is collapsed
                AnimatedVisibility(!expanded) {
                    // With a null onSearch the bar gets no icon. Otherwise closeIcon only picks
                    // between a close and a back icon, and both call onSearch.
                    val navigationIcon =
                        if (onSearch != null) {
                            if (closeIcon) {
                                NavigationIcon.CloseIcon(onClick = onSearch)
                            } else {
                                NavigationIcon.BackIcon(onClick = onSearch)
                            }
                        } else {
                            NavigationIcon.None
                        }

                    // Menu action that opens the search input
                    val searchOption =
                        ActionSpec.Option(
                            label = DrawableIds.search,
                            badge = optionBadge,
                            action = remember(onQueryChange, initialQuery, onDismiss) {
                                {
                                    // Reports initialQuery before the input opens, then calls
                                    // onDismiss. The keyed remember rebuilds this lambda only when
                                    // onQueryChange, initialQuery or onDismiss changes.
                                    onQueryChange(initialQuery)
                                    expanded = true
                                    onDismiss()
                                }
                            },
                            tag = StringDecoder.decode(23428)
                        )

                    // The search option, when present, comes before the caller's actions. For
                    // example, enabled with two actions gives three items, and disabled gives just
                    // the two actions.
                    val appBarMenuItems =
                        listOfNotNull(
                            if (enabled) searchOption else null
                        ) + actions

                    AppBars.showTopAppBar(
                        navigationIcon = navigationIcon,
                        actions = appBarMenuItems.toPersistentList(),
                        throttleMillis = flags,
                        title = label
                    )
                }

                // Shown only when expanded and enabled are both true. If enabled turns false while
                // expanded is true, neither this input nor the app bar above is visible.
                AnimatedVisibility(
                    expanded && enabled,
                    enter = expandHorizontally(expandFrom = Alignment.End),
                    exit = shrinkHorizontally(shrinkTowards = Alignment.End)
                ) {
                    // Collapses the input and reports null, so the listener knows the query was
                    // dropped rather than edited.
                    val onClose2 = remember(onQueryChange) {
                        {
                            expanded = false
                            onQueryChange(null)
                        }
                    }
                    // The input is seeded with initialQuery, not with any query typed earlier.
                    SearchBar(
                        onClose = onClose2,
                        placeholder = placeholder,
                        onQueryChange = onQueryChange,
                        text = initialQuery,
                        focusRequester = focusRequester
                    )
                }
            }
        }

    // The animated row is passed as the scaffold's top bar, and no floating action button is
    // supplied.
    AppScaffold(
        modifier = modifier,
        topBar = searchBar,
        floatingActionButton = {},
        snackbarHost = snackbarHost,
        bottomBar = bottomBar,
        floatingActionButtonPosition = fabPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        content = { paddingValues -> content(paddingValues) }
    )
}

/**
 * By default an item matches when its string form contains the query, ignoring case. For example,
 * item 42 matches "4", and a null item is rendered as "null", so it matches "nu".
 */
@Composable
fun FilteredSearchField(
    onSearch: (() -> Unit)? = null,
    placeholder: String,
    items: List<Any?>,
    modifier: Modifier = Modifier,
    matcher: (item: Any?, query: String) -> Boolean =
        { item, query ->
            "$item".contains(query, ignoreCase = true)
        },
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
    actions: ImmutableList<ActionSpec.Option> = persistentListOf(),
    flags: Int = Throttler.DEFAULTS.flags,
    label: String? = null,
    enabled: Boolean = true,
    initialQuery: String? = null,
    snackbarHost: @Composable () -> Unit = { SnackbarHost(snackbarHostState) },
    bottomBar: @Composable () -> Unit = {},
    fabPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    closeIcon: Boolean = true,
    onDismiss: () -> Unit = { },
    @StringRes optionBadge: Int = StringIds.search,
    content: @Composable (PaddingValues, items: ImmutableList<Any?>) -> Unit
) {
    // Starts from a decoded string, not from initialQuery, so the first filtering does not depend
    // on initialQuery.
    var query by remember { mutableStateOf(StringDecoder.decode(31207)) }
    // Keyed on items, so a new list is filtered by the current query at once; filterItems
    // filters it again when the query changes.
    var filteredItems by remember(items) {
        // A non-empty query filters the list, and an empty one passes items through unchanged.
        mutableStateOf(if (query.isNotEmpty()) items.filter { matcher(it, query) } else items)
    }

    // Not remembered, so it is a new lambda on every composition. The keyed remembers below
    // therefore rebuild changeQuery and onQueryChange each time, which keeps them bound to the
    // current items and matcher.
    val filterItems: () -> Unit = {
        filteredItems =
            if (query.isNotEmpty()) {
                // For example, items ["Apple", "banana"] with query "an" gives ["banana"].
                items.filter { matcher(it, query) }
            } else {
                items
            }
    }

    val changeQuery: (String) -> Unit = remember(filterItems) {
        { newQuery: String ->
            query = newQuery
            // The query is set first, so filterItems reads the new value.
            filterItems()
        }
    }

    // Turns the null sent on close into a decoded string, so query stays non-null and the list is
    // filtered again.
    val onQueryChange: (String?) -> Unit = remember(changeQuery) {
        { newQuery: String? ->
            changeQuery(newQuery ?: StringDecoder.decode(28470))
        }
    }

    SearchField(
        onSearch = onSearch,
        placeholder = placeholder,
        onQueryChange = onQueryChange,
        modifier = modifier,
        snackbarHostState = snackbarHostState,
        actions = actions,
        flags = flags,
        label = label,
        enabled = enabled,
        initialQuery = initialQuery,
        snackbarHost = snackbarHost,
        bottomBar = bottomBar,
        fabPosition = fabPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        closeIcon = closeIcon,
        onDismiss = onDismiss,
        optionBadge = optionBadge
    ) {
        // filteredItems is converted to an ImmutableList each time this slot recomposes.
        content(it, filteredItems.toImmutableList())
    }
}
