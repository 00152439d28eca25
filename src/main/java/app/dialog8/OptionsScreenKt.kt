/*
 * Shows an options screen whose actions are bound to a SummaryPresenter. The public composable
 * only hands method references down. The private one lays out a scaffold with a top-bar action and
 * a detail body holding three tagged items.
 */
package app.dialog8

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.summary.flow.SummaryPresenter
import app.ui4.DetailScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun OptionsScreen(
    presenter: SummaryPresenter,
    title: String,
    modifier: Modifier = Modifier
) {
    // trackView ends up reachable from two places: the top-bar default option and the link item
    // below.
    OptionsContent(
        title = title,
        onReload = presenter::trackView,
        onClear = presenter::onInfo,
        onCancel = presenter::onContinue,
        modifier = modifier
    )
}

@Composable
private fun OptionsContent(
    title: String,
    onReload: () -> Unit,
    onClear: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                actions = persistentListOf(ActionSpec.DefaultOption(onReload))
            )
        },
    ) { innerPadding ->
        val onAlternative = TaggedItem(stringResource(StringIds2.un), StringLookup.get(12328), onClick = onClear)
        // onClick here takes the onCancel parameter, because the local being declared is not in
        // scope inside its own initializer. That makes this item call the presenter's onContinue.
        val onCancel = TaggedItem(stringResource(StringIds2.Gr), StringLookup.get(12329), onClick = onCancel)
        val onContinue = TaggedItem(stringResource(StringIds2.bi), StringLookup.get(12330), onClick = onReload)
        // body is fixed to null and busy to true, so nothing here varies with presenter state.
        DetailScreen.DetailContent(
            title = title,
            body = null,
            primary = onAlternative,
            secondary = onCancel,
            busy = true,
            paired = true,
            modifier = Modifier.padding(innerPadding),
            link = onContinue
        )
    }
}
