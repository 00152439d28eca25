package app.ui.quantity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

/**
 * Amount text styles. Each one maps to a color and a pair of typography styles. Stands in for
 * AmountStyle.java, whose compiled-Compose form Kotlin callers can't read as properties.
 */
enum class AmountStyle {
    XXL, XXL_WHITE, XL, L, M, S, XS, XS_BOLD;

    /** Only XXL_WHITE uses fixed white. Every other style takes the theme's onPrimary color. */
    val color: Color
        get() = when (this) {
            XXL_WHITE -> Color.White
            else -> ThemeColors.onPrimaryColor
        }

    /**
     * The typography pair for this style: the amount and its secondary part. The two elements
     * differ only for XXL, XXL_WHITE, L and M.
     */
    val typography: Pair<TextStyle, TextStyle>
        @Composable @ReadOnlyComposable
        get() {
            val type = AppTheme.typography
            return when (this) {
                XXL, XXL_WHITE -> type.amountXxl to type.amountSmall
                XL -> type.amountXl to type.amountXl
                L -> type.amountLarge to type.amountSecondary
                M -> type.amountMedium to type.amountSecondary
                S -> type.amountSmall to type.amountSmall
                XS -> type.amountXs to type.amountXs
                XS_BOLD -> type.amountXsBold to type.amountXsBold
            }
        }

    /** The getter form some Kotlin callers write. */
    @Composable @ReadOnlyComposable @JvmName("typographyOf")
    fun getTypography(): Pair<TextStyle, TextStyle> = typography
}
