package settingsrow

import app.list2.UiState
import icons.IconModel

/** The rows of a settings section, built as the [UiState] items that [app.section.SectionModel] holds. */
object SettingsRow {
    /** A row that opens something on [onClick]: [UiState.ActionItem]. */
    fun Action(
        title: String,
        subtitle: String? = null,
        icon: IconModel? = null,
        onClick: (() -> Unit)? = null,
        testTag: String? = null,
    ): UiState = UiState.ActionItem(label = title, description = subtitle, icon = icon, onClick = onClick, testTag = testTag)

    /** A row with a switch: [UiState.ToggleItem], selectable while [enabled]. */
    fun Toggle(
        title: String,
        icon: IconModel?,
        enabled: Boolean,
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        testTag: String? = null,
    ): UiState = UiState.ToggleItem(primary = title, isSelected = enabled, icon = icon, isChecked = checked, onClick = onCheckedChange, tag = testTag)
}
