/*
 * Shows a screen with a selector followed by a list of download entries, all driven by a view
 * model. Screen collects three view model flows and hands them, with the view model's callbacks,
 * to PageScaffold. PageScaffold holds no state of its own and only draws what it is given. Each
 * list item starts a download through a shared throttler.
 */
package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.account6.Account
import app.list3.showTopAppBar as TopAppBar
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.data4.UriRank
import app.download.ChargesViewModel
import app.layout2.responsiveWidth
import app.result.Result2
import app.list2.UiState.ActionItem
import app.strings.StringIds2
import app.ui.util.Throttler

import app.strings.bk_2

@Composable
fun Screen(viewModel: ChargesViewModel, modifier: Modifier = Modifier) {
    // Each of the three flows is collected only while the lifecycle is at least STARTED, and every
    // new value triggers recomposition.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val listState by viewModel.resultState.collectAsStateWithLifecycle()
    val contentState by viewModel.contentState2.collectAsStateWithLifecycle()
    PageScaffold(
        state,
        listState,
        contentState,
        viewModel::reload,
        viewModel::updateState,
        viewModel::downloadCharges,
        modifier
    )
}

/**
 * Takes only plain values and callbacks, so it can be shown without a view model.
 */
@Composable
fun PageScaffold(
    state: Account?,
    listState: Result2,
    contentState: Result2,
    onReload: () -> Unit,
    onUpdateState: (Account) -> Unit,
    onDownload: (UriRank, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(modifier, topBar = {
        TopAppBar(
            navigationIcon = NavigationIcon.Back(onReload),
            title = stringResource(StringIds2.pageTitle)
        )
    }) { paddingValues ->
        Column(
            Modifier.padding(paddingValues).fillMaxSize()
                .responsiveWidth()
                .verticalScroll(rememberScrollState()).height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // SelectorField gets both the account and the list result, and it reports a chosen
            // Account through onUpdateState.
            SelectorField(state, listState, onUpdateState)
            // remember keeps one Throttler across recompositions, so every item shares it. Without
            // remember, a new Throttler would be made on each recomposition and would lose its
            // throttling state.
            val throttler = remember { Throttler() }
            // Each UriRank is turned into an item. Its label is formatted from the rank, for
            // example rank 3 gives the format string filled with 3, and the same label is passed
            // to onDownload.
            ListTellaDex.ShowStatefulList(
                emptyMessage = stringResource(StringIds2.sectionTitle),
                result = contentState,
                itemMapper = { uri: UriRank ->
                    val title = stringResource(StringIds2.itemTitleFormat, uri.rank)
                    ActionItem(
                        label = title,
                        onClick = { throttler.runThrottled { onDownload(uri, title) } },
                        testTag = bk_2.a(54537)
                    )
                }
            )
        }
    }
}
