/*
 * Turns every payee check state into the action dialog shown for it, through one `when` that
 * covers all six states of the sealed class. Name-check states show the checked name under the
 * name-check title, while Unavailable and Mismatch show the account check title and an error
 * paired with their value grouped into fours. The caller's callbacks are wired per state:
 * onAccepted is only ever passed false, onSuggested gets the Mismatch detail as its positive
 * action, and onCancel is the Resolved positive action. NamePartial attaches no callback, so its
 * single action only closes.
 */
package payee.check

import app.dialog6.FocusActiveState
import app.format3.CardNumberGrouper
import app.search2.ActionItem
import strings.StringDecoder
import app.strings.StringIds

/**
 * Builds the dialog for a given state.
 *
 * @param onAccepted invoked with false by the dialog actions.
 * @param onSuggested invoked with the detail of a [PayeeCheckState.Mismatch].
 * @param onCancel positive action of the [PayeeCheckState.Resolved] dialog.
 */
fun PayeeCheckState.toDialog(
    onAccepted: (Boolean) -> Unit,
    onSuggested: (suggested: String?) -> Unit,
    onCancel: () -> Unit
): ActionItem =
    when (this) {
        is PayeeCheckState.NameInvalid -> ActionItem(
            anchor = FocusActiveState(true),
            title = StringIds.nameCheckTitle,
            addressOrName = value,
            action = StringIds.nameInvalidAction,
            onPositive = { onAccepted(false) },
            negative = StringIds.closeLabel
        )

        is PayeeCheckState.NamePartial -> ActionItem(
            anchor = FocusActiveState(true),
            title = StringIds.nameCheckTitle,
            addressOrName = value,
            action = StringIds.closeLabel
        )

        is PayeeCheckState.Resolved -> ActionItem(
            anchor = FocusActiveState(true),
            title = StringIds.nameCheckTitle,
            addressOrName = result.payeeName,
            action = StringIds.resolvedAction,
            negative = StringIds.closeLabel,
            neutral = StringIds.resolvedNeutral,
            onPositive = onCancel,
            onNegative = { onAccepted(false) }
        )

        // NotChecked holds no value, so its error pairs the message id with a decoded fixed text
        // instead of state data. It is the only dialog with its own title, and it is matched
        // without `is` because it is a single object.
        PayeeCheckState.NotChecked -> ActionItem(
            anchor = FocusActiveState(true),
            title = StringIds.notCheckedTitle,
            error = StringIds.notCheckedError to StringDecoder.decode(29455),
            action = StringIds.notCheckedAction,
            onPositive = { onAccepted(false) },
            negative = StringIds.notCheckedNegative
        )

        is PayeeCheckState.Unavailable -> ActionItem(
            anchor = FocusActiveState(true),
            title = StringIds.accountCheckTitle,
            error = StringIds.unavailableError to CardNumberGrouper.groupInFours(value),
            action = StringIds.unavailableAction,
            onPositive = { onAccepted(false) },
            negative = StringIds.accountCheckNegative
        )

        is PayeeCheckState.Mismatch -> ActionItem(
            anchor = FocusActiveState(true),
            title = StringIds.accountCheckTitle,
            error = StringIds.mismatchError to CardNumberGrouper.groupInFours(name),
            action = StringIds.mismatchAction,
            neutral = StringIds.mismatchNeutral,
            negative = StringIds.accountCheckNegative,
            onPositive = { onSuggested(this@toDialog.detail) },
            onNegative = { onAccepted(false) }
        )
    }
