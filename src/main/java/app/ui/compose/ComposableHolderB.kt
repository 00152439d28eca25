package app.ui.compose

import androidx.compose.runtime.Composable

/** Content lambdas of the flow screen. */
object ComposableHolderB {
    /** The object itself, for callers that reach it as an instance. */
    val instance: ComposableHolderB get() = this

    /**
     * Draws nothing for a loaded value: the access-code view model navigates on instead.
     */
    val content: @Composable (Any) -> Unit = { _ -> }
}
