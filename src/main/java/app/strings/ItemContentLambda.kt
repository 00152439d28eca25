/*
 * Adapts a ButtonComposeView into a composable lambda that renders its content.
 */
package app.strings

import androidx.compose.runtime.Composable

internal class ItemContentLambda(
    private val component: ButtonComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        component.Content()
    }
}
