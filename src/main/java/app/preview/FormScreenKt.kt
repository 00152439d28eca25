/*
 * Connects an EditorFormModel to a scrollable keypad screen. FormScreen passes the model's methods
 * as plain callbacks and reads its current form state once per composition. FormBody maps those
 * callbacks onto the screen's back icon, menu, fill button, keypad and confirm button. After the
 * screen, FormBody shows a loading indicator while the state is active, or an error dialog whose
 * dismissal clears the input.
 */
package app.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.ItemState
import app.composables.ActionSpec
import app.composables.NavigationIcon
import app.config3.SplitSecret
import app.error.ErrorDialogs
import app.icons.spacer1
import app.ui.StatusBadge
import app.ui.indicator.showLoading
import app.ui.theme.sizeDp24
import app.ui4.ScrollableScreen.ScrollableContent
import auth.Color2
import kotlinx.collections.immutable.persistentListOf
import ui.form2.EditorFormModel

/**
 * The wiring is not one-to-one by name: the back icon calls register, the menu option calls
 * openOptions, the fill button calls start, and the confirm button calls deleteLastChar.
 */
@Composable
fun FormScreen(
    form: EditorFormModel,
    modifier: Modifier = Modifier,
) =
    FormBody(
        register = form::register,
        submit = form::openOptions,
        cancel = form::start,
        appendInput = form::appendInput,
        deleteLastChar = form::deleteLastChar,
        clearInput = form::clearInput,
        state = form.getFormState().value,
        color = form.model,
        label = form.draft.challenge,
        modifier = modifier,
    )

@Composable
private fun FormBody(
    register: () -> Unit,
    submit: () -> Unit,
    cancel: () -> Unit,
    appendInput: (SplitSecret) -> Unit,
    deleteLastChar: () -> Unit,
    clearInput: () -> Unit,
    state: UiState,
    color: Color2,
    label: String,
    modifier: Modifier = Modifier,
) {
    // The fill button is enabled only when hasLongName() is true for the current state, and
    // disabled otherwise.
    ScrollableContent(
        startTime = state.name,
        navigationIcon = NavigationIcon.BackIcon(register),
        menuItems =
            persistentListOf(
                ActionSpec.DefaultOption(submit),
            ),
        fillOnState = if (state.hasLongName()) ItemState.ENABLED else ItemState.DISABLED,
        onFillClick = cancel,
        counterRowContent = {
            spacer1()
            StatusBadge(
                color = color,
                text = label,
                modifier = Modifier.padding(horizontal = sizeDp24),
            )
        },
        onKeypadClick = appendInput,
        onConfirmClick = deleteLastChar,
        modifier = modifier,
    )
    // Loading takes priority, so the error dialog is considered only when the state is not active.
    if (state.isActive()) {
        showLoading()
    } else if (state.state.isException()) {
        // A failed state without a throwable shows no dialog.
        state.state.exceptionOrNull()?.let { error ->
            ErrorDialogs.showError(
                e = error,
                onDismiss = { clearInput() },
            )
        }
    }
}
