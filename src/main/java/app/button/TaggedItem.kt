package app.button

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

data class TaggedItem(
    val name: String,
    val testTag: String? = null,
    val state: ItemState = ItemState.ENABLED,
    val content: () -> Unit,
) {
    /** [testTag], under the name that button composables read. */
    val tag: String?
        get() = testTag

    /** [content], the action, under the name that list rows call. */
    val onClick: () -> Unit
        get() = content

    /**
     * A null or empty tag adds no testTag and returns a plain Modifier.
     */
    fun toModifier(): Modifier =
        if (testTag.isNullOrEmpty()) Modifier else Modifier.testTag(testTag)
}

/**
 * Builds a [TaggedItem] for callers that name its parts otherwise: the label as text, label,
 * title or name, the test tag as tag, testTag, support or contentDescription, the state as state or
 * itemState, and the action as onClick or action.
 */
@JvmName("taggedItemOf")
fun TaggedItem(
    text: String? = null,
    tag: String? = null,
    onClick: (() -> Unit)? = null,
    state: ItemState = ItemState.ENABLED,
    label: String? = null,
    title: String? = null,
    testTag: String? = null,
    itemState: ItemState? = null,
    name: String? = null,
    support: String? = null,
    contentDescription: String? = null,
    action: (() -> Unit)? = null,
): TaggedItem = TaggedItem(
    name = (text ?: label ?: title ?: name).orEmpty(),
    testTag = tag ?: testTag ?: support ?: contentDescription,
    state = itemState ?: state,
    content = onClick ?: action ?: {},
)
