/*
 * Shows a scrollable page where the user picks a date in a form field and starts downloads from a
 * list, with everything backed by a SelectionViewModel. PagesScreen collects three view-model
 * flows as lifecycle-aware state and passes their current values, plus references to view-model
 * methods, into PagesContent. PagesContent holds no state of its own except a remembered
 * Throttler, and it sends user actions back through the callbacks it receives.
 */
package app.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.data4.NamedDate
import app.data4.UriIndex
import app.download.SelectionViewModel
import app.layout2.LayoutComponents
import app.layout2.responsiveWidth
import app.list2.UiState
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.util.Throttler

@Composable
fun PagesScreen(
    viewModel: SelectionViewModel,
    modifier: Modifier = Modifier
) {
    // Collection follows the lifecycle, and reading each `.value` here makes every new emission
    // recompose this screen.
    val pageState = viewModel.stateFlow.collectAsStateWithLifecycle()
    val filterState = viewModel.resultState.collectAsStateWithLifecycle()
    val sortState = viewModel.contentState2.collectAsStateWithLifecycle()
    // Passing method references lets PagesContent render from plain values and lambdas, with no
    // direct link to the view model.
    PagesContent(
        date = pageState.value,
        filters = filterState.value,
        sorts = sortState.value,
        onBack = viewModel::reload,
        onDateSelected = viewModel::selectAccount,
        onDownload = viewModel::downloadDocument,
        modifier = modifier
    )
}

@Composable
private fun PagesContent(
    date: NamedDate?,
    filters: Result2,
    sorts: Result2,
    onBack: () -> Unit,
    onDateSelected: (NamedDate) -> Unit,
    onDownload: (UriIndex, String) -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onClick = onBack),
                title = stringResource(StringIds2.P)
            )
        }
    ) { paddingValues ->
        val throttler = remember { Throttler() }
        // Padding comes first so the scaffold insets sit outside the scrolling area, and the
        // intrinsic height is applied to the scrolled content.
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize().responsiveWidth()
                .verticalScroll(rememberScrollState())
                .height(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The selected date comes from stateFlow, while the field's options come from
            // resultState.
            FormFields.DateField(
                namedDate = date,
                result = filters,
                onSelect = onDateSelected,
                modifier = Modifier.padding(horizontal = AppDimensions.sizeDp12, vertical = 0.dp)
            )
            ListTellaDex.ShowStatefulList(
                emptyMessage = stringResource(StringIds2.eW),
                result = sorts,
            ) { index: UriIndex ->
                val text = stringResource(StringIds2.Bq, index.index)
                // The same formatted text is the visible label and the download argument, so the
                // two always match.
                UiState.ActionItem(
                    description = text,
                    onClick = {
                        throttler.runThrottled {
                            // The throttler is remembered once for the whole screen, so every row
                            // shares it across recompositions.
                            onDownload(index, text)
                        }
                    },
                    testTag = StringLookup.a(44328)
                )
            }
        }
    }
}
