/*
 * Maps each text layout result to whether the text wraps onto more than one line, and stores that
 * in the given state.
 */
package app.strings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class MultiLineStateUpdater(val minlength: MutableState<Boolean>) : (TextLayoutResult) -> Unit {
    override operator fun invoke(result: TextLayoutResult) {
        val context = result.lineCount > 1
        // Compares first, so the state is written only when the multi-line flag actually changes.
        if (context != LabeledTextField.isChecked(minlength)) {
            LabeledTextField.setState(minlength, context)
        }
    }
}
