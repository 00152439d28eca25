/*
 * Immutable value grouping refresh settings with default colors taken from ThemeColors and an
 * optional label.
 */
package app.state2

import androidx.compose.ui.graphics.Color
import app.ui.theme.ThemeColors

/**
 * Both color defaults are read from ThemeColors each time an instance is built without them.
 */
data class RefreshState(
    val priority: Int,
    val enabled: Boolean,
    val controller: Caption,
    val retryCount: Int,
    val containerColor: Color = ThemeColors.getOnPrimaryColor(),
    val contentColor: Color = ThemeColors.getOnPrimaryAlpha10(),
    val label: String? = null
)
