/*
 * Renders a lazily composed horizontal row of chips from key–entry pairs and highlights the chip
 * whose key equals the selected value. An ObjectItem entry fills the chip's icon and a TextItem
 * fills its text; the other slot receives null. A click reports the chip's key back through
 * onClick. Both Entry subclasses compare by their single wrapped value.
 */
package app.button

import app.action.LabelItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import kotlinx.collections.immutable.ImmutableList
import app.strings.StringLookup
import app.ui.theme.AppDimensions

object LazyTaggedList {

    @Composable
    fun renderList(
        pairs: ImmutableList<Pair<Any, Entry>>,
        selected: Any?,
        modifier: Modifier = Modifier,
        padding: Dp = AppDimensions.getSizeDp0(),
        onClick: (Any) -> Unit = {},
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With no pairs, the Column is composed but stays empty, so the tagged row does not
            // exist for tests to find.
            if (pairs.isNotEmpty()) {
                val horizontalArrangement = Arrangement.spacedBy(AppDimensions.getSizeDp8())
                // The test tag is looked up by numeric id, so tests must resolve the same id to
                // locate the row.
                val tag = StringLookup.get(43424)
                LazyRow(
                    modifier = Modifier.testTag(tag),
                    contentPadding = PaddingValues(horizontal = padding),
                    horizontalArrangement = horizontalArrangement,
                ) {
                    val size = pairs.size
                    val types: (Int) -> Any? = { _: Int -> null }
                    // With a null key, Compose identifies items by position, so reordering pairs
                    // reuses composition state by index. A contentType that is always null puts
                    // every item in one reuse group.
                    items(
                        count = size,
                        key = null,
                        contentType = types,
                    ) {
                            index ->
                        val pair = pairs[index]
                        // Each entry yields either an icon or text, never both, because each cast
                        // succeeds for only one subclass.
                        val icon = (pair.second as? Entry.ObjectItem)?.let {
                                objectItem->
                            objectItem.value
                        }
                        val text = (pair.second as? Entry.TextItem)?.let {
                                textItem->
                            textItem.text
                        }
                        // Keys are non-null, so a null selected value leaves every chip
                        // unselected.
                        val selected2 = selected == pair.first
                        // Keying remember on onClick rebuilds this wrapper only when a different
                        // onClick instance arrives, so the lambda stays stable across
                        // recompositions.
                        val onItemClick = remember(onClick) { { item: Any -> onClick(item) } }
                        Chip(
                            value = pair.first,
                            text = text,
                            icon = icon,
                            selected = selected2,
                            onClick = onItemClick,
                        )
                    }
                }
            }
        }
    }

    sealed class Entry {

        class ObjectItem(val value: LabelItem) : Entry() {
            /**
             * Equality depends only on the wrapped LabelItem, so two separate instances around
             * equal values are equal and hash alike.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ObjectItem) return false

                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int = value.hashCode()
            /**
             * Text is built by placing the value between two looked-up strings.
             */
            override fun toString(): String = StringLookup.get(18803) + value + StringLookup.get(18804)
        }

        class TextItem(val text: String) : Entry() {

            /**
             * As with ObjectItem, two TextItems with equal strings are equal, for example two
             * instances around the same text.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TextItem) return false

                if (text != other.text) return false

                return true
            }

            override fun hashCode(): Int = text.hashCode()
            override fun toString(): String = StringLookup.get(18966) + text + StringLookup.get(18967)
        }
    }
}
