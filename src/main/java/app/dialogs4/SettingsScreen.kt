/*
 * Renders a screen with one required button field, a submit button and a dialog for picking an
 * InstallmentPlan. The public showSettings unpacks a ScreenPresenter into plain values and
 * callbacks for the private settingsContent, so the layout itself sees only arguments. Clicking
 * the field activates a remembered dialog state. Picking an option in that dialog's list sends the
 * chosen plan back through the presenter's submitInput. The SettingsScreen object forwards to the
 * top-level function.
 */
@file:JvmName("SettingsScreenKt")

package app.dialogs4

import app.action.LabelItem
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.contract.InstallmentPlan
import app.converter.CurrencyPicker
import defaults.DialogDefaults
import app.dialog6.HeadingText
import app.dialog6.ResponsiveDialog
import app.dialog6.SingleChoiceLazyList
import dialog.rememberDialogState
import app.inputfield.ButtonField
import inputfield.InputFieldModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import list.showTopAppBar
import app.planner.ScreenPresenter
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.SingleGroupList
import app.validation.RequiredRule

/**
 * The back arrow maps to close, the top bar action to cancel and the submit button to
 * submitIfValid, so each callback reaches a different presenter method.
 */
@Composable
fun showSettings(presenter: ScreenPresenter, modifier: Modifier = Modifier) {
    // The presenter's extras are cast to a map of plans to strings and passed on to the dialog
    // list.
    settingsContent(
        presenter.isActive,
        presenter.state,
        presenter.extras as Map<InstallmentPlan, String>,
        presenter::submitInput,
        presenter::close,
        presenter::cancel,
        presenter::submitIfValid,
        modifier
    )
}

/**
 * isActive only picks between the two title strings, and currencyPicker is the button field's
 * definition.
 */
@Composable
private fun settingsContent(
    isActive: Boolean,
    currencyPicker: CurrencyPicker,
    options: Map<InstallmentPlan, String>,
    onInput: (InstallmentPlan) -> Unit,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The dialog state is remembered inside the content lambda, so it persists across
    // recompositions and the field's click and the dialog share the same state.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(navigationIcon = NavigationIcon.BackIcon(onBack), actions = persistentListOf(ActionSpec.DefaultOption(onClick = onCancel)))
        },
        content = { paddingValues ->
            val dialogState = rememberDialogState()

            SingleGroupList(
                title = if (isActive) stringResource(id = StringIds2.titleActive) else stringResource(id = StringIds2.titleInactive),
                items = persistentListOf<InputFieldModel<*>>(
                    ButtonField(
                        name = stringResource(id = StringIds2.fieldLabel),
                        definition = currencyPicker,
                        placeholder = stringResource(id = StringIds2.fieldPlaceholder),
                        choices = persistentMapOf(
                            RequiredRule.create() to stringResource(id = StringIds2.fieldRequiredError)
                        ),
                        suffix = LabelItem(Icons.fieldIcon, null),
                        onClick = { dialogState.activate() },
                        testTag = StringLookup.lookup(17790)
                    )
                ),
                primaryItem = TaggedItem(
                    name = stringResource(id = StringIds2.submitLabel),
                    testTag = StringLookup.lookup(17791),
                    content = onSubmit
                ),
                modifier = Modifier.padding(paddingValues)
            )

            // Selection dialog opened by the button field
            ResponsiveDialog(state = dialogState, properties = DialogDefaults.style()) {
                // The heading reuses the field's label string, so the dialog is titled like the
                // field that opens it.
                HeadingText(text = stringResource(id = StringIds2.fieldLabel))
                // The map is copied to an immutable map on each composition, and a selected plan
                // goes straight to onInput.
                SingleChoiceLazyList(
                    options = options.toImmutableMap(),
                    onSelect = { onInput(it) }
                )
            }
        }
    )
}

/** Callers reach the functions of this file through [SettingsScreen]. */
object SettingsScreen {
    /**
     * The call is fully qualified because an unqualified showSettings here would resolve to this
     * member and call itself.
     */
    @Composable
    fun showSettings(viewModel: ScreenPresenter, modifier: Modifier = Modifier) = app.dialogs4.showSettings(presenter = viewModel, modifier = modifier)
}
