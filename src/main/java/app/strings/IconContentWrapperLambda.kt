/*
 * Wraps a StringStateView so its composable Content runs through renderIconWrapper.
 */
package app.strings

import androidx.compose.runtime.Composable

class IconContentWrapperLambda(
    private val owner: StringStateView
) {

    @Composable
    fun renderIconWrapper() {
        owner.Content()
    }
}
