package app.ui.amount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme

/**
 * Stock quantity text styles: a pair of theme text styles each. XXL gives displayMedium and
 * titleLarge, M gives headlineSmall and headlineLargeEmphasized. Stands in for
 * StockQuantityStyle.java, whose compiled-Compose getter Kotlin callers can't read as a property.
 */
enum class StockQuantityStyle {
    XXL,
    M;

    val typography: Pair<TextStyle, TextStyle>
        @Composable @ReadOnlyComposable
        get() {
            val type = AppTheme.typography
            return when (this) {
                XXL -> type.displayMedium to type.titleLarge
                M -> type.headlineSmall to type.headlineLargeEmphasized
            }
        }
}
