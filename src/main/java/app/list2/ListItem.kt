package app.list2

import icons.ItemIcon

/** Builders of list rows, under the names the contact settings screen uses. */
object ListItem {
    /**
     * A row showing [title] over [subtitle], with [suffixIcon] and [action] run on a tap; the same
     * as [UiState.ActionItem], clickable when [isEnabled].
     */
    fun Row(
        title: String,
        subtitle: String?,
        isEnabled: Boolean = true,
        suffixIcon: ItemIcon? = null,
        action: (() -> Unit)? = null,
    ): UiState = UiState.ActionItem(
        label = title,
        description = subtitle,
        clickable = isEnabled,
        icon = suffixIcon,
        onClick = action,
    )
}
