package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * The app's text styles, built by createAppTypography and read through [AppTheme.typography].
 * Callers read the slots under several names; each further name below is the slot it reads.
 */
@Immutable
data class AppTypography(
    val displayLargeEmphasized: TextStyle,
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displayMediumEmphasized: TextStyle,
    val displaySmall: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val headlineLarge: TextStyle,
    val headlineLargeEmphasized: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val headlineMediumEmphasized: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val titleSmallEmphasized: TextStyle,
    val titleLargeEmphasized: TextStyle,
    val bodyMediumEmphasized: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle,
    val labelLarge: TextStyle,
    val bodySmall: TextStyle,
    val labelMediumEmphasized: TextStyle,
    val labelLargeEmphasized: TextStyle,
    val bodySmallEmphasized: TextStyle,
    val bodyLargeEmphasized: TextStyle
) {
    // Slots called as functions.
    fun bodyLarge(): TextStyle = bodyLarge
    fun bodySmall(): TextStyle = bodySmall
    fun labelSmall(): TextStyle = labelSmall
    fun titleLarge(): TextStyle = titleLarge
    fun titleMedium(): TextStyle = titleMedium

    /** titleSmall is the slot titleMedium (createAppTypography shifts Material's title styles). */
    val titleSmall: TextStyle get() = titleMedium
    fun titleSmall(): TextStyle = titleSmall

    // Body text: bodyMedium.
    val body: TextStyle get() = bodyMedium
    fun body(): TextStyle = bodyMedium
    val bodyText: TextStyle get() = bodyMedium
    fun bodyText(): TextStyle = bodyMedium
    val bodyStyle: TextStyle get() = bodyMedium
    fun bodyStyle(): TextStyle = bodyMedium
    val textStyle: TextStyle get() = bodyMedium
    fun textStyle(): TextStyle = bodyMedium
    fun toTextStyle(): TextStyle = bodyMedium
    fun bodyMedium(): TextStyle = bodyMedium
    val primaryText: TextStyle get() = bodyMedium
    val listText: TextStyle get() = bodyMedium
    fun listItemStyle(): TextStyle = bodyMedium
    val rowStyle: TextStyle get() = bodyMedium
    val messageStyle: TextStyle get() = bodyMedium
    fun cardText(): TextStyle = bodyMedium

    // Secondary text: bodySmall.
    fun small(): TextStyle = bodySmall
    fun cardLabel(): TextStyle = bodySmall
    fun dialogText(): TextStyle = bodySmall
    val secondaryText: TextStyle get() = bodySmall
    val caption: TextStyle get() = bodySmall
    fun captionStyle(): TextStyle = bodySmall
    val captionText: TextStyle get() = bodySmall
    val errorStyle: TextStyle get() = bodySmall
    fun supportingStyle(): TextStyle = bodySmall
    val subtitle: TextStyle get() = bodySmall
    fun subtitle(): TextStyle = bodySmall
    val subtitleStyle: TextStyle get() = bodySmall
    fun subtitleStyle(): TextStyle = bodySmall
    val cardSubtitle: TextStyle get() = bodySmall
    fun getHintStyle(): TextStyle = bodySmall

    // Titles: titleLarge; screen titles and headlines: headlineMedium.
    val title: TextStyle get() = titleLarge
    fun title(): TextStyle = titleLarge
    val titleStyle: TextStyle get() = titleLarge
    fun titleStyle(): TextStyle = titleLarge
    val headingStyle: TextStyle get() = titleLarge
    fun headingStyle(): TextStyle = titleLarge
    fun headingText(): TextStyle = titleLarge
    val headerStyle: TextStyle get() = titleLarge
    fun sectionTitle(): TextStyle = titleLarge
    val cardTitle: TextStyle get() = titleLarge
    fun cardTitle(): TextStyle = titleLarge
    fun leadStyle(): TextStyle = titleLarge
    fun getIconTitleStyle(): TextStyle = titleLarge
    fun screenTitle(): TextStyle = headlineMedium
    fun headline(): TextStyle = headlineMedium

    // Labels: labelMedium; a selected label: labelLarge.
    val label: TextStyle get() = labelMedium
    val labelStyle: TextStyle get() = labelMedium
    fun labelStyle(): TextStyle = labelMedium
    fun radioLabel(): TextStyle = labelMedium
    val labelUnselected: TextStyle get() = labelMedium
    val labelSelected: TextStyle get() = labelLarge
    val dividerLabel: TextStyle get() = labelMedium
    fun cardBadge(): TextStyle = labelMedium
    fun promptTextStyle(): TextStyle = labelMedium

    // Amounts, largest to smallest.
    val amountXxl: TextStyle get() = displayLargeEmphasized
    val amountXl: TextStyle get() = displayMediumEmphasized
    val amountLarge: TextStyle get() = headlineLargeEmphasized
    val amountMedium: TextStyle get() = headlineMediumEmphasized
    val amountSmall: TextStyle get() = titleSmallEmphasized
    val amountSecondary: TextStyle get() = bodySmallEmphasized
    val amountXs: TextStyle get() = labelLargeEmphasized
    val amountXsBold: TextStyle get() = labelLarge
}
