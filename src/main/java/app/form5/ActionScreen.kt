/*
 * Builds the action sub-screen from an ActionUiState and four callbacks. The public ActionScreen
 * reads the state from the view model and routes each callback to a view-model method, while
 * ActionContent lays it out in a scaffold. The scaffold has a centered title bar with back and
 * option actions, and its body is a detail view with two tagged buttons. Content only forwards to
 * ActionScreen.
 */
package app.form5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.list3.AppBars
import app.strings.StringIds2
import app.ui4.DetailScreen
import app.viewmodel10.ActionViewModel
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf

/** Action sub-screen. */
object ActionScreen {
    /**
     * state.action must be a Screen.Reference, since any other value makes the cast below throw.
     */
    @Composable
    private fun ActionContent(
        state: ActionUiState,
        onBack: () -> Unit,
        onOption: () -> Unit,
        onTertiary: () -> Unit,
        onPrimary: () -> Unit,
        modifier: Modifier = Modifier,
    ): Unit = AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = state.title,
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions =
                    persistentListOf(
                        ActionSpec.DefaultOption(onOption),
                    ),
            )
        },
    ) { values ->
        val childName = (state.action as Screen.Reference).childName
        // A non-null childName is formatted into the rz string, and a null one falls back to the
        // fixed fu string.
        val titleText =
            childName?.let { stringResource(StringIds2.rz, it) }
                ?: stringResource(StringIds2.fu)
        // The scaffold's padding values keep this body clear of the top bar. The first item fires
        // onTertiary and the second fires onPrimary.
        DetailScreen.DetailContent(
            titleText,
            null,
            TaggedItem(
                label = stringResource(StringIds2.pn),
                tag = bk_2.a(42482),
                onClick = onTertiary,
            ),
            TaggedItem(
                label = stringResource(StringIds2.Gd),
                tag = bk_2.a(42483),
                onClick = onPrimary,
            ),
            false,
            false,
            Modifier.padding(values),
        )
    }

    /**
     * The back icon maps to runSecondary and the option action to trackScreen, and
     * viewModel.repository is passed in as the state unchanged.
     */
    @Composable
    fun ActionScreen(
        viewModel: ActionViewModel,
        modifier: Modifier = Modifier,
    ) = ActionContent(
        state = viewModel.repository,
        onBack = viewModel::runSecondary,
        onOption = viewModel::trackScreen,
        onTertiary = viewModel::runTertiary,
        onPrimary = viewModel::runPrimary,
        modifier = modifier,
    )

    /** [ActionScreen] under the name the navigation graph calls. */
    @Composable
    fun Content(viewModel: ActionViewModel, modifier: Modifier = Modifier) =
        ActionScreen(viewModel = viewModel, modifier = modifier)
}
