package app.pages

import androidx.compose.runtime.Composable

/** Content slots shared by the pages' list screens. */
object AlertDialogs {
    /** Draws nothing: the slot a list leaves blank while it loads. */
    val EmptyContent: @Composable () -> Unit = {}
}
