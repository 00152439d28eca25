package app.strings

import androidx.compose.runtime.Composable

internal class ContentRecomposeLambda(
    private val owner: TextRepeatView,
    private val changedFlags: Int
) {

    // Re-runs the owner's content when its scope is recomposed.
    @Composable
    fun renderContent() {
        // Recomposes through the owner, so changes to the owner's state are picked up.
        owner.Content()
    }
}
