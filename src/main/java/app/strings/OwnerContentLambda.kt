/*
 * Adapts a TitledToggleView into a composable lambda that renders its content.
 */
package app.strings

import androidx.compose.runtime.Composable

internal class OwnerContentLambda(
    private val component: TitledToggleView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = component.Content()
}
