package app.profile

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.domain.Detail
import app.error.ErrorScreens2
import app.error.OverlayBox
import app.list3.AppBars
import app.listrow.ListRow
import app.listrow.ListRowModel
import app.strings.StringIds2
import app.ui.theme.AppDimensions

/**
 * Shows the details of [viewModel] found for the flow's name, one row each (name over
 * description); tapping a row chooses it. The back icon closes the flow. A failed fetch shows the
 * error message with a retry; while fetching a progress indicator is shown.
 */
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel,
    modifier: Modifier = Modifier,
) {
    val result by viewModel.details.collectAsStateWithLifecycle()
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(viewModel::close),
            )
        },
    ) { paddingValues ->
        // Nothing is drawn before the first collection has produced a result.
        result?.let { state ->
            OverlayBox.boxLayout(
                result = state,
                modifier = Modifier.padding(paddingValues),
                loadingContent = { CircularProgressIndicator() },
                failureContent = {
                    ErrorScreens2.MessageContent(
                        message = stringResource(StringIds2.errorMessage),
                        details = null,
                        action = TaggedItem(
                            name = stringResource(StringIds2.errorRetryLabel),
                            content = viewModel::reload,
                        ),
                    )
                },
            ) { value ->
                val details = (value as? List<*>).orEmpty().filterIsInstance<Detail>()
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(details) { detail ->
                        ListRow.Show(
                            ListRowModel.Standard(
                                title = detail.name,
                                subtitle = detail.description,
                                onClick = { viewModel.select(detail) },
                            ),
                            Modifier.padding(horizontal = AppDimensions.sizeDp16),
                        )
                    }
                }
            }
        }
    }
}
