/*
 * Shows a scrollable detail screen whose heading, body and primary button label are looked up
 * through StringLookup.decode, under a top bar with a back icon and one default action.
 * ActionSheetContent binds the PermissionRationaleModel to the private drawing function: back
 * calls cancel, the bar action calls clearResult, and the primary button calls requestPermission.
 */
package app.form3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.button.TaggedItem
import app.list3.AppBars
import app.location.ui.PermissionRationaleModel
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
private fun drawActionSheet(onBack: () -> Unit, onAction: () -> Unit, onConfirm: () -> Unit, modifier: Modifier = Modifier) {
    AppScaffold(modifier = modifier, topBar = {
        AppBars.showTopAppBar(
            navigationIcon = NavigationIcon.Back(onBack), actions = persistentListOf(ActionSpec.DefaultOption(onClick = onAction))
        )
    }) {
        // Modifier.padding(it) applies the scaffold's content padding so the screen is laid out
        // below the top bar; centered and working are fixed to false here.
        ScrollableDetailScreen(heading = StringLookup.decode(43117), primary = TaggedItem(label = StringLookup.decode(43116), onClick = onConfirm), centered = false, working = false, modifier = Modifier.padding(it), body = StringLookup.decode(43118))
    }
}

@Composable
fun ActionSheetContent(model: PermissionRationaleModel, modifier: Modifier = Modifier) = drawActionSheet(onBack = model::cancel, onAction = model::clearResult, onConfirm = model::requestPermission, modifier = modifier)
