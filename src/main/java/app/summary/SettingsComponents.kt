/*
 * Shows a message screen for a selected payment method, with a close button and a submit action.
 * SettingsScreen reads the selection and two source flags from ItemViewModel and binds its close
 * and submit functions. SettingsItem turns the method into a title through resolveValue, which
 * picks between two string ids, and hands everything to MessageScreen.showContent.
 */
package app.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.billing.PaymentOptions
import app.button.TaggedItem
import app.strings.StringIds2
import app.strings.StringLookup
import ui.screens.MessageScreen
import ui.viewmodel2.ItemViewModel
import ui.viewmodel2.resolveValue

object SettingsComponents {

    @Composable
    fun SettingsScreen(
        viewModel: ItemViewModel,
        modifier: Modifier = Modifier
    ) {
        SettingsItem(
            method = viewModel.selection,
            onClose = viewModel::close,
            onSubmit = viewModel::submit,
            isEnabled = viewModel.source.flagOne,
            isReadOnly = viewModel.source.flagTwo,
            modifier = modifier
        )
    }

    @Composable
    fun SettingsItem(
        method: PaymentOptions.PaymentMethod,
        onClose: () -> Unit,
        onSubmit: (String) -> Unit,
        isEnabled: Boolean,
        isReadOnly: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // resolveValue picks one of the two resource ids based on the method, and stringResource
        // then resolves that id for the current configuration.
        val input = stringResource(
            method.resolveValue(StringIds2.matchedMethodTitle, StringIds2.otherMethodTitle)
        )
        // onSubmit is passed straight through as onAction, so whatever String the message screen
        // emits reaches viewModel.submit unchanged.
        MessageScreen.showContent(
            message = input,
            item = TaggedItem(
                text = stringResource(StringIds2.closeButtonLabel),
                tag = StringLookup[14014],
                onClick = onClose,
            ),
            onAction = onSubmit,
            showDetails = isEnabled,
            showExtra = isReadOnly,
            modifier = modifier,
        )
    }
}

/** The settings screen as the card replacement route shows it: the same as [SettingsComponents.SettingsScreen]. */
@Composable
fun SettingsScreen(
    itemViewModel: ItemViewModel,
    modifier: Modifier = Modifier,
) = SettingsComponents.SettingsScreen(itemViewModel, modifier)
