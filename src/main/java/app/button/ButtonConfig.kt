/*
 * Pairs a TaggedItem with an Outcome style, Idle by default, and passes both with the window size
 * class to BoxContent.render. Equality depends only on item and style.
 */
package app.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.strings.StringLookup

class ButtonConfig(
    val item: TaggedItem, val style: Outcome = Outcome.Idle
) {
    @Composable
    fun Render(
        w: WindowSizeClass, modifier: Modifier = Modifier
    ) {
        BoxContent.render(
            style, item, w, modifier
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ButtonConfig) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (style != other.style) {
            return false
        }
        return true
    }

    /**
     * Equal configs hash alike. For example, item hash 2 and style hash 5 give 67.
     */
    override fun hashCode() = item.hashCode() * 31 + style.hashCode()

    override fun toString() =
        StringLookup.lookup(43219) + item + StringLookup.lookup(
            43220
        ) + style + StringLookup.lookup(
            43221
        )
}
