/*
 * Compose-backed Android view that keeps an item, checked flag, badges and label in snapshot
 * state, so setting any of them recomposes the content. Content passes this view to
 * TaggedListContent inside the default theme. The toggle callback is a plain nullable field, not
 * state, so replacing it does not trigger recomposition.
 */
package app.strings

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.tag.TagItem
import app.theme.AppThemeDefault

class ToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Item and label both start from the same decoded string constant.
     */
    private val item = mutableStateOf<NonInstantiable2>(MessageText(StringDecoder.decode(47475)))
    private val checked = mutableStateOf(false)
    private val badges = mutableStateOf<List<TagItem>>(emptyList())
    private val label = mutableStateOf(StringDecoder.decode(47475))
    internal var onToggle: ((Boolean) -> Unit)? = null

    @Composable
    override fun Content() {
        AppThemeDefault(false) {
            TaggedListContent(this).renderContent()
        }
    }

    fun setItem(newItem: NonInstantiable2) {
        item.value = newItem
    }

    fun setLabel(value: String) {
        label.value = value
    }

    fun setBadges(value: List<TagItem>) {
        badges.value = value
    }

    fun isChecked() = checked.value

    /** [isChecked] and [setChecked] as one property, as the toggle's change callback uses them. */
    internal var isChecked: Boolean
        get() = checked.value
        set(value) {
            checked.value = value
        }

    fun setOnToggle(callback: ((Boolean) -> Unit)?) {
        onToggle = callback
    }

    /**
     * Writes the same state as the isChecked property setter, so both paths update the rendered
     * toggle the same way.
     */
    fun setChecked(value: Boolean) {
        checked.value = value
    }

    fun getLabel() = label.value

    fun getOnToggle() = onToggle

    fun getBadges() = badges.value

    fun getItem() = item.value
}
