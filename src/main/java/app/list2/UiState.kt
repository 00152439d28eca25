package app.list2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.inputfield.BaseTextField
import app.inputfield.ButtonField
import app.inputfield.DecimalField
import icons.ItemIcon

/**
 * Each subclass fixes enabled itself; Prompt, Failure and Resolved are never enabled.
 */
sealed class UiState(
    val enabled: Boolean,
) {
    /** [enabled], in the form that section views call. */
    fun isEnabled(): Boolean = enabled

    data class Prompt(
        val reason: DecimalField,
        val message: String? = null,
        val dismissible: Boolean = false,
        private val priority: Int? = 2
    ) : UiState(enabled = false) {
        /** [dismissible], in the form that the prompt view reads. */
        val isDismissible: Boolean get() = dismissible
    }

    data class Failure(val error: BaseTextField) : UiState(enabled = false)

    data class Resolved(val payload: ButtonField) : UiState(enabled = false)

    /**
     * Enabled only when an icon is set, whatever clickable says.
     */
    data class ActionItem(
        val label: String? = null,
        val description: String? = null,
        val clickable: Boolean = true,
        val icon: ItemIcon? = null,
        val onClick: (() -> Unit)? = null,
        val onLongClick: (() -> Unit)? = null,
        val onSemanticsReceiver: (SemanticsPropertyReceiver.() -> Unit) = {},
        val onSemantics: (SemanticsPropertyReceiver.() -> Unit) = {},
        val testTag: String? = null
    ) : UiState(enabled = icon != null) {
        /** [clickable], in the form that the choice row reads. */
        val isClickable: Boolean get() = clickable
    }

    /**
     * LabelItem and ToggleItem are enabled only when a badge is set.
     */
    data class LabelItem(
        val title: String,
        val checked: Boolean,
        val selected: Boolean = true,
        val badge: ItemIcon? = null,
        val onAction: (() -> Unit)? = null,
        val subtitle: String? = null,
        val tooltip: String? = null,
    ) : UiState(enabled = badge != null) {
        /** Takes the parts under the names the locale screen gives them; [tag] is the row's test tag. */
        constructor(
            text: String,
            selected: Boolean,
            restartGroup: Boolean,
            onClick: (() -> Unit)?,
            tag: String?,
        ) : this(title = text, checked = selected, selected = restartGroup, onAction = onClick, tooltip = tag)

        /** [selected], [checked] and [badge], in the forms that the choice row reads. */
        val isSelected: Boolean get() = selected
        val isChecked: Boolean get() = checked
        val icon: ItemIcon? get() = badge
    }

    data class ToggleItem(
        val title: String,
        val checked: Boolean,
        val selected: Boolean = true,
        val badge: ItemIcon? = null,
        val onSelect: ((Boolean) -> Unit)? = null,
        val subtitle: String? = null,
        val tooltip: String? = null,
    ) : UiState(enabled = badge != null) {
        /** Takes the parts under the names the toggle screens give them; [tag] is the row's test tag. */
        constructor(
            primary: String,
            isSelected: Boolean,
            icon: ItemIcon?,
            isChecked: Boolean,
            onClick: ((Boolean) -> Unit)?,
            tag: String?,
        ) : this(title = primary, checked = isChecked, selected = isSelected, badge = icon, onSelect = onClick, tooltip = tag)

        /** [selected] and [checked], in the forms that the choice row reads. */
        val isSelected: Boolean get() = selected
        val isChecked: Boolean get() = checked
    }
}
