/*
 * Draws CharacterBoxes from the owner's text, always highlighted, using enabled as isSuccess and
 * selected as animated.
 */
package app.strings

import androidx.compose.runtime.Composable
import app.ui9.CharacterBoxes

internal class RenderContentLambda(
    private val owner: TextRepeatView
) {

    @Composable
    fun renderContent() {
        CharacterBoxes(
            text = owner.text,
            highlighted = true,
            isSuccess = owner.enabled,
            animated = owner.selected
        )
    }
}
