/*
 * Adapts a ModalSheetView into a composable lambda that renders its content.
 */
package app.strings

import androidx.compose.runtime.Composable

internal class ComposableContentLambda(
    private val component: ModalSheetView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = component.Content()
}
