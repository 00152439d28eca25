/*
 * Describes the kinds of form content the renderer can draw as a closed set of immutable holders,
 * each pairing its options with flags and a message text that defaults to a string-table lookup
 * made at construction. Because the base is sealed, a when over items can cover every kind.
 */
package app.ui.form

import androidx.compose.ui.text.font.FontWeight
import app.strings.StringLookup

sealed class ContentItem {

    /**
     * When no label is passed, each construction performs its own string-table lookup for the
     * default.
     */
    class TextListItem(
        val items: List<RadioOption.Compact>,
        val title: String? = null,
        val weight: FontWeight = FontWeight.Normal,
        val bold: Boolean = false,
        val label: String = StringLookup.lookup(51837),
        private val screen: EditorScreen = EditorScreen.A1
    ) : ContentItem()

    class ChipListItem(
        val items: List<RadioOption.Standard>,
        val title: String? = null,
        val selected: Boolean = false,
        val hint: String = StringLookup.lookup(52168),
        private val screen: EditorScreen = EditorScreen.A3
    ) : ContentItem() {
        /**
         * This runs once, when ChipListItem is first initialised and before any instance is built,
         * so registration comes ahead of the first default hint lookup.
         */
        companion object {
            // One-time class setup with the string table
            init { StringLookup.register(ChipListItem::class.java, 426) }
        }
    }

    class PairItem(
        val primary: RadioOption.Compact,
        val secondary: RadioOption.Compact,
        private val note: String? = null,
        val enabled: Boolean = true,
        val checked: Boolean = false,
        val hint: String = StringLookup.lookup(52149),
        private val screen: EditorScreen = EditorScreen.B1
    ) : ContentItem()

    /**
     * Unlike PairItem, label has no default and follows the optional note, so a caller that skips
     * note must pass label by name.
     */
    class DualFieldItem(
        val primary: RadioOption.Compact,
        val secondary: RadioOption.Compact,
        private val note: String? = null,
        val label: String,
        val enabled: Boolean = true,
        val checked: Boolean = false,
        val supporting: String = StringLookup.lookup(52123),
        private val screen: EditorScreen = EditorScreen.B2
    ) : ContentItem()
}
