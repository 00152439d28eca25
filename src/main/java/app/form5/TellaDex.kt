/*
 * Shows a detail screen driven by a ToggleViewModel. showScreen hands the view model's repository
 * state and three of its methods to buildScreen, which lays out an AppScaffold with a centered
 * title bar and a DetailContent body. The first callback becomes the title bar's single default
 * action, and the other two become the content of the two tagged items. The heading is derived
 * from the state's action, which must be a Screen.Reference.
 */
package app.form5

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord
import app.consent.Screen
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailScreen
import app.viewmodel10.ToggleViewModel
import kotlinx.collections.immutable.persistentListOf

object TellaDex {

    @Composable
    private fun buildScreen(
        state: CacheRecord.ActionUiState,
        firstAction: ()->Unit,
        secondAction: ()->Unit,
        thirdAction: ()->Unit,
        modifier: Modifier = Modifier,
    ) {
        AppScaffold(
            modifier = modifier,


            topBar = { AppBars.showCenteredTitleBar(state.progress, actions = persistentListOf(ActionSpec.DefaultOption(firstAction))) },
            content = { innerPadding ->
                val headingValue = (state.action as Screen.Reference).childName
                    ?.let { stringResource(StringIds2.Lb, it) }
                    ?: stringResource(StringIds2.Kx)
                DetailScreen.DetailContent(
                    headingValue,
                    null,
                    TaggedItem(
                        stringResource(StringIds2.mH),
                        StringLookup.lookup(9588),
                        content = secondAction
                    ),
                    TaggedItem(
                        stringResource(StringIds2.za),
                        StringLookup.lookup(9589),
                        content = thirdAction
                    ),
                    false,
                    false,
                    modifier = Modifier.padding(innerPadding),
                )
            }
        )
    }



    @Composable
    fun showScreen(
        viewModel: ToggleViewModel,
        modifier: Modifier = Modifier,
    ){
        // Argument order matters: trackScreen goes to the title bar action, enable to the first
        // item and disable to the second.
        buildScreen(viewModel.repository, viewModel::trackScreen, viewModel::enable,viewModel::disable, modifier)
    }


}
