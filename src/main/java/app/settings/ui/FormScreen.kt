/*
 * Builds a settings form screen inside a scaffold whose top bar shows a back icon only when a back
 * callback is given, plus a delete action. Each section of field entries becomes a row of button
 * fields, and the rows are laid out in a grouped list. The list ends with a save item, a secondary
 * item that does nothing, and a status item whose state comes from the loading result and the live
 * flag. The status item either toggles the parser or opens a dialog that navigates back, and a
 * load overlay appears when loading and retry are both supplied.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.action.LabelItem
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.error.loadStateOverlay
import app.fields.FieldEntry
import app.finance.IntPair
import app.inputfield.ButtonField
import app.list3.AppBars
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.GroupedList
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import model3.AccountEvent

/**
 * Clicking a field reports only its group index, so every field in a group gives the same number;
 * for example, field 2 of group 1 calls onItemClick(1). The test tag still carries both indices. A
 * tap on a group itself goes to onLayoutToggle, and layoutStatus is passed on as the list's add
 * limit.
 */
@Composable
fun showGroupedEditor(
    title: IntPair?,
    titleTag: String,
    itemLabel: String,
    itemButtonLabel: String,
    mainActionLabel: String,
    sections: PersistentList<ImmutableList<FieldEntry>>,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onParserToggle: () -> Unit,
    onItemClick: (Int) -> Unit,
    onLayoutToggle: (Int) -> Unit,
    layoutStatus: Int,
    modifier: Modifier = Modifier,
    onNavigateBack: (() -> Unit)? = null,
    loading: Result2? = null,
    isLive: Boolean = true,
    isListMode: Boolean = true,
    onRetry: ((AccountEvent.ErrorEvent) -> Unit)? = null
) {
    // The status item checks isListMode at click time. When it is true, the item calls
    // onParserToggle; otherwise it activates the dialog state. That dialog's result calls
    // onNavigateBack, which does nothing when the callback is null.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = title,
                navigationIcon = if (onNavigateBack != null) NavigationIcon.BackIcon(onNavigateBack) else NavigationIcon.NoIcon,
                actions = persistentListOf(ActionSpec.DefaultOption(onDelete))
            )
        },
        content = { padding ->
            val layoutDialogState = rememberDialogState()

            val formSections = sections.mapIndexed { groupIdx, fields ->
                fields.mapIndexed { fieldIdx, field ->
                    ButtonField(
                        name = itemButtonLabel,
                        definition = field,
                        placeholder = itemLabel,
                        suffix = LabelItem(Icons.ChevronLeft, null),
                        testTag = StringLookup.get(26259) + groupIdx + StringLookup.get(26260) + fieldIdx,
                        onClick = { onItemClick(groupIdx) } // 🔥 Maps click directly to group index
                    )
                }.toPersistentList()
            }.toPersistentList()

            GroupedList(
                title = titleTag,
                groups = formSections,
                modifier = Modifier.padding(padding),
                onItemClick = onLayoutToggle,
                primaryItem = TaggedItem(title = mainActionLabel, action = onSave),
                secondItem = TaggedItem(title = stringResource(StringIds2.secondaryActionTitle), action = NoOpAction),
                addItem = TaggedItem(
                    title = stringResource(StringIds2.statusActionTitle),
                    tag = StringLookup.get(26261),
                    state = ItemState.from(loading, isLive),
                    action = { if (isListMode) onParserToggle() else layoutDialogState.activate() }
                ),
                addLimit = layoutStatus
            )

            if (loading != null && onRetry != null) {
                // Both loading and onRetry must be non-null here. A loading result without a retry
                // callback still sets the status item's state, but no overlay is shown.
                loadStateOverlay(result = loading, onRetry = onRetry)
            }

            AlertDialog(
                title = stringResource(StringIds2.dialogTitle),
                state = layoutDialogState,
                onResult = { onNavigateBack?.invoke() }
            )
        }
    )
}
