/*
 * Renders a scrollable selection screen for the enum setting held by an ItemEditor. ShowOptionList
 * only maps editor members to callbacks: the back icon calls dismiss, the single top-bar action
 * calls logScreenView, and the panel's button calls select. OptionListContent builds the scaffold
 * and passes the setting to the panel both as its field and, copied into an immutable list, as its
 * items.
 */
package app.dialogs4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.planner.ItemEditor
import app.form4.EnumSetting
import app.ui4.SelectionPanel
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.list3.showTopAppBar
import app.button.TaggedItem
import app.strings.StringIds2
import app.strings.StringLookup
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Displays an option list from an [ItemEditor].
 *
 * @param editor The item editor containing the enum setting and selection events.
 * @param modifier Modifier applied to the scaffold root container.
 */
@Composable
internal fun ShowOptionList(
    editor: ItemEditor,
    modifier: Modifier = Modifier
) = OptionListContent(
    source = editor.source,
    onDismiss = editor::dismiss,
    onClearSelection = editor::logScreenView,
    onSelect = editor::select,
    modifier = modifier
)

/** Lists the options of an [EnumSetting]. */
@Composable
private fun OptionListContent(
    source: EnumSetting,
    onDismiss: () -> Unit,
    onClearSelection: () -> Unit,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The padding values the scaffold provides are applied to the selection panel. source.options
    // is copied with toList and then made immutable, so the panel receives a fresh list on each
    // recomposition rather than the setting's own collection.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onDismiss),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(
                        onClick = onClearSelection
                    )
                )
            )
        }
    ) { paddingValues: PaddingValues ->

        SelectionPanel.ScrollableSelectionPanel(
            title = stringResource(StringIds2.sY),
            button = TaggedItem(
                label = stringResource(StringIds2.pX),
                testTag = StringLookup.get(33939),
                onClick = onSelect
            ),
            field = source,
            items = source.options.toList().toImmutableList(),
            modifier = Modifier.padding(paddingValues),
            defaultTitle = stringResource(StringIds2.aq)
        )
    }

}

/** Callers reach the functions of this file through [OptionListScreen]. */
object OptionListScreen {
    /**
     * The qualified name selects the top-level ShowOptionList rather than this member of the same
     * name, passing viewModel on as the editor.
     */
    @Composable
    internal fun ShowOptionList(
        viewModel: ItemEditor,
        modifier: Modifier = Modifier
    ) = app.dialogs4.ShowOptionList(editor = viewModel, modifier = modifier)
}
