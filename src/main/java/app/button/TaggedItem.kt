package app.button

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

data class TaggedItem(
    val name: String,
    val testTag: String? = null,
    val state: ItemState = ItemState.ENABLED,
    val content: () -> Unit,
) {
    /**
     * A null or empty tag adds no testTag and returns a plain Modifier.
     */
    fun toModifier(): Modifier =
        if (testTag.isNullOrEmpty()) Modifier else Modifier.testTag(testTag)
}
