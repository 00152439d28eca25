/*
 * Builds a detail page from a view model by collecting its state with lifecycle awareness, reading
 * the current Result2 and passing it, with four view-model callbacks, into a private layout. The
 * layout places a top bar with back navigation and one action in a scaffold, then gives the result
 * and the scaffold's padding to boxOverlay, whose content draws a scrollable detail view.
 */
package app.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.persistentListOf
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.boxOverlay
import app.list3.showTopAppBar
import app.model8.ItemGroup
import app.result.Result2
import app.strings.Icons
import app.strings.StringDecoder
import app.strings.StringIds2
import app.ui4.Option
import app.ui4.ScrollableDetailScreen
import app.viewmodels2.DetailViewModel
import model3.AccountEvent

/**
 * Detail screen: a top bar with back and save actions, and the detail content shown through [boxOverlay].
 */
sealed class PageScreen {
    companion object {
        /** [Screen], for callers that call the class itself. */
        @Composable
        operator fun invoke(viewModel: DetailViewModel, modifier: Modifier = Modifier) = Screen(viewModel, modifier)

        /**
         * Reading the collected state during composition means this function recomposes whenever
         * the view model emits a new Result2, and collection pauses while the lifecycle is below
         * the default STARTED state.
         */
        @Composable
        fun Screen(
            viewModel: DetailViewModel,
            modifier: Modifier = Modifier
        ) {
            // The wiring is by reference: onSave receives viewModel::onBack, onBack receives
            // goBack, onRefresh receives reload, and retry error events go to onEvent.
            PageLayout(
                result = viewModel.state.collectAsStateWithLifecycle().unwrapState(),
                onSave = viewModel::onBack,
                onBack = viewModel::goBack,
                onRefresh = viewModel::reload,
                onEvent = viewModel::onEvent,
                modifier = modifier
            )
        }

        /**
         * Takes only plain values and lambdas, so it does not depend on the view model directly.
         */
        @Composable
        private fun PageLayout(
            result: Result2,
            onSave: () -> Unit,
            onBack: () -> Unit,
            onRefresh: () -> Unit,
            onEvent: (AccountEvent.ErrorEvent) -> Unit,
            modifier: Modifier = Modifier
        ) {
            // The scaffold's inner padding is applied to the overlay so content starts below the
            // top bar. onSave is used twice, by the top bar action and by the secondary item.
            AppScaffold(
                modifier = modifier,
                topBar = {
                    showTopAppBar(
                        navigationIcon = NavigationIcon.BackIcon(onBack),
                        actions = persistentListOf(ActionSpec.DefaultOption(onSave))
                    )
                }
            ) { padding ->
                boxOverlay(
                    result = result,
                    modifier = Modifier.padding(padding),
                    onRetry = onEvent
                ) { group ->
                    ScrollableDetailScreen(
                        heading = stringResource(StringIds2.sectionTitle),
                        primary = TaggedItem(
                            label = stringResource(StringIds2.primaryLabel),
                            tag = StringDecoder.decode(55009),
                            onClick = onRefresh
                        ),
                        centered = true,
                        option = Option.Numbered(Icons.selectedIcon),
                        action = TaggedItem(
                            label = stringResource(StringIds2.secondaryLabel),
                            onClick = onSave
                        )
                    )
                }
            }
        }

        /**
         * Returns the State's current value; because Screen calls it during composition, that read
         * is tracked.
         */
        private fun State<Result2>.unwrapState(): Result2 = value
    }
}
