/*
 * Shows one step of a stepwise flow backed by a StepViewModel. ContentScreen reads the view
 * model's fields and passes them into ContentScaffold. ContentScaffold picks the navigation icon,
 * shows progress and an optional submit action in a centered title bar, and lays out a scrollable
 * body with an answer action. A loading indicator or an error dialog is drawn over it according to
 * the collected state.
 */
package app.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account2.StepViewModel
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorDialogs
import app.finance.IntPair
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.indicator.LoadingIndicator
import app.ui4.MediaComposables
import app.result.Result2
import kotlinx.collections.immutable.toPersistentList

@Composable fun ContentScreen(
    viewModel: StepViewModel, modifier: Modifier = Modifier
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The editable flag supplies exactly one navigation callback: an editable step gets a close
    // icon that calls openNext, and any other step gets a back icon that calls goBack.
    ContentScaffold(
        onBack = if (viewModel.editable) null else viewModel::goBack,
        onClose = if (viewModel.editable) viewModel::openNext else null,
        onSubmit = viewModel::showSummary,
        onClick = viewModel::submitAnswer,
        title = viewModel.title,
        subtitle = viewModel.subtitle,
        progress = IntPair(viewModel.selectedAccount.currentIndex(), viewModel.selectedAccount.stepCount()),
        hasAnswer = viewModel.hasAnswer,
        modifier = modifier
    )

    // As on the detail screen, a null state draws neither overlay.
    when {
        state?.isSuccess() ?: false -> LoadingIndicator.showLoading()
        state?.isFailure() ?: false -> ErrorDialogs.ActionButton(state as Result2.Failure)
    }
}

/**
 * The submit action appears only when hasAnswer is true, because takeIf yields null and
 * listOfNotNull drops it, which leaves an empty action list. A null title falls back to a
 * looked-up string, while a null subtitle is passed on as the body.
 */
@Composable fun ContentScaffold(
    onBack: (() -> Unit)?,
    onClose: (() -> Unit)?,
    onSubmit: () -> Unit,
    onClick: () -> Unit,
    title: String?,
    subtitle: String?,
    progress: IntPair,
    hasAnswer: Boolean,
    modifier: Modifier = Modifier
) = AppScaffold(
    modifier,
    topBar = {
        val icon = when {
            // Back wins if both callbacks are given; with neither, NoIcon is used.
            onBack != null -> NavigationIcon.BackIcon(onBack)
            onClose != null -> NavigationIcon.CloseIcon(onClose)
            else -> NavigationIcon.NoIcon
        }

        val item = ActionSpec.DefaultOption(onSubmit).takeIf { hasAnswer }

        AppBars.showCenteredTitleBar(
            progress, navigationIcon = icon, actions = listOfNotNull(item).toPersistentList()
        )
    },
) { padding ->
    MediaComposables.ScrollableDetailScreen(
        heading = title ?: StringLookup.s(12_794),
        TaggedItem(stringResource(StringIds2.contentActionLabel), StringLookup.s(12_795)) { onClick() },
        centered = false,
        Modifier.padding(padding),
        body = subtitle
    )
}
