/*
 * Renders a TitledToggleView as a toggle choice item, passing its current title, checked state and
 * a ToggleLambda to handle selection.
 */
package app.strings

import androidx.compose.runtime.Composable
import app.list2.UiState
import app.list2.showChoice

internal class ScreenContentLambda(
    private val component: TitledToggleView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = showChoice(
        UiState.ToggleItem(
            title = component.title,
            checked = component.checked,
            onSelect = ToggleLambda(component)
        )
    )
}
