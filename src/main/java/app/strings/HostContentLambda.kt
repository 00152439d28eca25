/*
 * Wraps a ToggleView so its composable Content runs through renderContent.
 */
package app.strings

import androidx.compose.runtime.Composable

class HostContentLambda(
    private val owner: ToggleView
) {

    @Composable
    fun renderContent() {
        owner.Content()
    }
}
