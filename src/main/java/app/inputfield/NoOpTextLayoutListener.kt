/*
 * Empty onTextLayout default for AutoSizeAnnotatedText that discards each layout result.
 */
package app.inputfield

import androidx.compose.ui.text.TextLayoutResult

internal object NoOpTextLayoutListener: (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) = Unit
}
