package app.button

import androidx.compose.ui.text.TextLayoutResult

/** Calls [onOverflow] when the laid-out text is clipped or wraps onto more than one line. */
class OverflowCheck(
    private val onOverflow: () -> Unit,
) : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // Runs on every text layout pass, so onOverflow can fire repeatedly.
        if (result.hasVisualOverflow || result.lineCount > 1) {
            onOverflow()
        }
    }
}
