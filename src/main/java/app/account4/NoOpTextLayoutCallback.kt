/*
 * Text-layout callback that ignores its result, used when no wrap detection is needed.
 */
package app.account4

import androidx.compose.ui.text.TextLayoutResult

internal object NoOpTextLayoutCallback : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {

    }
}
