package app.preview7

import androidx.compose.runtime.Composable
import app.ui4.ItemList
import app.ui4.Option2
import kotlinx.collections.immutable.toImmutableList

/** The content the snackbar screen shows for a loaded result. */
object AppStrings {
    /** The loaded rows, a list of [Option2], drawn as one item list. */
    private val listContent: @Composable (Any) -> Unit = { value ->
        ItemList((value as List<Option2>).toImmutableList())
    }

    fun getListContent(): @Composable (Any) -> Unit = listContent
}
