/*
 * Holds an optional label, an optional icon and a list of banner contents, and compares and hashes
 * by all three values.
 */
package app.icon

import app.action.LabelItem
import app.strings.StringLookup
import kotlinx.collections.immutable.ImmutableList
import ui.banner.Banner

class AlertModel(
    val label: ListItemView.Icon? = null,
    val icon: LabelItem? = null,
    val items: ImmutableList<Banner.BannerContent>,
) {

    /**
     * Compares fields in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertModel) return false

        if (label != other.label) return false
        if (icon != other.icon) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so with label and icon both null the result equals
        // items.hashCode().
        var result = label?.hashCode() ?: 0
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }

    /**
     * Places each field value after a text piece fetched by index from StringLookup.
     */
    override fun toString(): String =
        "${StringLookup.lookup(1379)}$label" +
            "${StringLookup.lookup(1380)}$icon" +
            "${StringLookup.lookup(1381)}$items" +
        StringLookup.lookup(1382)
}
