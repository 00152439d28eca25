/*
 * Renders one numbered step of a selection flow. ScreenContent collects the view model's result
 * state and hands the title, validation field, items and step position (index of count) to
 * ScreenScaffold. It then overlays a loading indicator on success or an error dialog on failure.
 * ScreenScaffold chooses the top-bar icon from whichever navigation callback is non-null and maps
 * each item to an answer-id/description pair.
 */
package app.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account2.InfoStepViewModel
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorDialogs
import app.finance.IntPair
import app.form4.FormField
import app.list3.AppBars
import app.questionnaire.LocalPair
import app.strings.StringLookup
import app.strings.StringIds2
import app.ui.form.EditorScreen
import app.ui.indicator.LoadingIndicator
import app.ui4.SelectionPanel
import app.result.Result2
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ScreenContent(viewModel: InfoStepViewModel, modifier: Modifier = Modifier) {
    // Collection pauses while the lifecycle is below STARTED, so the overlays are not updated
    // while the screen is not visible.
    val state = viewModel.state.collectAsStateWithLifecycle()
    ScreenScaffold(
        submitChoice = viewModel::submitChoice,
        // An editable step offers only "go back", any other step only "open next".
        openNext = viewModel::openNext.takeUnless { viewModel.editable },
        goBack = viewModel::goBack.takeIf { viewModel.editable },
        title = viewModel.title,
        validation = viewModel.validation,
        items = viewModel.items,
        modifier = modifier,
        level = IntPair(viewModel.index, viewModel.count)
    )
    when {
        // A null result matches neither branch, so only the scaffold is shown.
        state.currentState?.isSuccess == true -> LoadingIndicator.Content()
        state.currentState?.isFailure == true -> ErrorDialogs.ActionButton(
            state.currentState as Result2.Failure
        )
    }
}

@Composable
fun ScreenScaffold(
    openNext: (() -> Unit)?,
    goBack: (() -> Unit)?,
    submitChoice: () -> Unit,
    title: String,
    validation: FormField,
    items: ImmutableList<LocalPair>,
    level: IntPair,
    modifier: Modifier = Modifier
) = AppScaffold(
    modifier = modifier,
    topBar = {
        AppBars.showCenteredTitleBar(
            progress = level,
            navigationIcon = when {
                // When called from ScreenContent, exactly one callback is non-null. A non-editable
                // step gets a back icon wired to openNext, and an editable step gets a close icon
                // wired to goBack.
                openNext != null -> NavigationIcon.BackIcon(openNext)
                goBack != null -> NavigationIcon.CloseIcon(goBack)
                else -> NavigationIcon.NoIcon
            }
        )
    }
) { padding ->
    SelectionPanel.ScrollableSelectionPanel(
        title = title,
        button = TaggedItem(
            name = stringResource(StringIds2.primaryAction),
            tag = StringLookup[46953],
            onClick = submitChoice,
        ),
        field = validation,
        items = items.map { it.answerId to it.description }.toImmutableList(),
        modifier = Modifier.padding(padding),
        contentKind = EditorScreen.A3,
    )
}

/**
 * Reads the state's current value so the when-branches above can use safe calls on a nullable
 * result.
 */
private val State<Result2?>.currentState get() = value
