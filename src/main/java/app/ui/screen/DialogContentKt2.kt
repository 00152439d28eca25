/*
 * Renders a screen with a centered title bar, a headline and two tagged action buttons.
 * DialogScreen wires a PanelViewModel's settings and methods into the private DialogContent, and
 * showDialogContent reaches the same content with the state and callbacks passed in directly.
 */
package app.ui.screen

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
import app.panel.PanelViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.DetailContent
import kotlinx.collections.immutable.persistentListOf

@Composable
fun DialogScreen(
    state: PanelViewModel,
    modifier: Modifier = Modifier
) {
      val settings=state.settings
      // Method references bind each callback to this view model: back clears settings, primary
      // enables the filter and secondary disables it.
      val onBack=state::clearSettings
      val onPrimary=state::enableFilter
      val onSecondary=state::disableFilter
      DialogContent(settings,onBack,onPrimary,onSecondary,modifier)
}
@Composable
fun showDialogContent(
    state: CacheRecord.ActionUiState,
    onBack:()->Unit,
    onPrimary:()->Unit,onSecondary:()->Unit,
    modifier: Modifier,
)=DialogContent( state,onBack,onPrimary,onSecondary,modifier,
)
@Composable
private fun DialogContent(
    state: CacheRecord.ActionUiState,
    onBack:()->Unit,
    onPrimary:()->Unit,onSecondary:()->Unit,
    modifier: Modifier,
) {
        AppScaffold(modifier,topBar = {
            AppBars.showCenteredTitleBar(state.title, actions = persistentListOf(ActionSpec.DefaultOption(onBack)))
        }) {paddingValues->
            val headline= (state.screen as Screen.Welcome).welcomeGiftHeadline?:StringLookup.a(53808)
            val primary= TaggedItem(stringResource(StringIds2.ts),   StringLookup.a(53809),   onClick =  onPrimary  )
            val secondary= TaggedItem(stringResource(StringIds2.GY),StringLookup.a(53810),  onClick= onSecondary )
            // Only the detail content gets the scaffold padding, so it is laid out below the top
            // bar.
            DetailContent(headline,null,primary,secondary,true,false,Modifier.padding(paddingValues))

        }
}
