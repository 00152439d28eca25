/*
 * Shows one tappable field for an EnumSetting and opens a selection dialog to change it.
 * StatusScreen collects the view model's selectedFlow and uses that flag to enable the confirm
 * button, alongside wrapped openPicker, onClear and onConfirm calls. StatusContent keeps a dialog
 * state that the field's click activates and the ResponsiveDialog observes. Picking an option in
 * the dialog writes it back into the setting through setValue2.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog6.ResponsiveDialog
import app.dialog6.SingleChoiceLazyList
import app.dialog6.HeadingText
import app.dialog6.rememberDialogState
import app.finance.IntPair
import app.form4.EnumSetting
import app.form4.setValue2
import app.inputfield.ButtonField
import app.list3.AppBars
import app.session.TagViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SingleGroupList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableMap

/**
 * Screen with a single field that opens a selection dialog for [EnumSetting].
 * The confirm button is enabled according to the view model's selection state.
 */
@Composable
fun StatusScreen(
    viewModel: TagViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and the
    // delegated read recomposes this screen whenever a new flag arrives.
    val selected by viewModel.selectedFlow.collectAsStateWithLifecycle()
    StatusContent(
        item = viewModel.item,
        setting = viewModel.repository,
        enabled = selected,
        onBack = { viewModel.openPicker() },
        onClear = { viewModel.onClear() },
        onConfirm = { viewModel.onConfirm() },
        modifier = modifier,
    )
}

@Composable
internal fun StatusContent(
    item: IntPair?,
    setting: EnumSetting,
    enabled: Boolean,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                item,
                navigationIcon = NavigationIcon.BackIcon(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onClear)),
            )
        }
    ) { innerPadding ->
        val popup = rememberDialogState()

        // The popup state above must be a single instance shared by the field's click lambda and
        // the dialog below, or clicking the field would not open this dialog.
        val fieldLabel = stringResource(StringIds2.statusListTitle)
        val fieldText = stringResource(StringIds2.statusFieldLabel)
        val field = ButtonField(
            onClick = { popup.activate() },
            name = fieldText,
            definition = setting,
            testTag = StringLookup.get(51071),
        )

        // When the flag is false, the confirm button is still listed but carries
        // ItemState.DISABLED instead of being left out.
        SingleGroupList(
            title = fieldLabel,
            items = persistentListOf(field),
            primaryItem = TaggedItem(
                label = stringResource(StringIds2.confirmLabel),
                testTag = StringLookup.get(51072),
                state = if (enabled) ItemState.ENABLED else ItemState.DISABLED,
                onClick = onConfirm,
            ),
            modifier = Modifier.padding(innerPadding),
        )

        ResponsiveDialog(
            state = popup,
            header = {},
        ) {
            // The dialog heading reuses the field's own label string, while the list above is
            // titled with statusListTitle.
            HeadingText(text = stringResource(StringIds2.statusFieldLabel))
            SingleChoiceLazyList(
                options = setting.options.toImmutableMap(),
                onSelect = { setting.setValue2(it) },
            )
        }
    }
}
