/*
 * Forwards every argument unchanged and in order to LabeledTextField.renderField as a composable.
 * The function is private, so only this file can call it.
 */
package app.strings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.item.LabeledAction
import app.ui.item.Side

@Composable
private fun TextFieldContentLambda(
    side: AlertDialogs, checked: Boolean, onCheckedChange: (Boolean) -> Unit, been: Modifier,
    enabled: Boolean, dialogs: String, statusPrimaryHolder: List<LabeledAction?>,
    text: String, isEffect: Boolean, isState: Boolean, itemSide: Side
) {
    LabeledTextField.renderField(side, checked, onCheckedChange, been, enabled, dialogs, statusPrimaryHolder, text, isEffect, isState, itemSide)
}
