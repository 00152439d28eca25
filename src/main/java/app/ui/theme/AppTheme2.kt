package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Composition locals behind [AppTheme]: each holds one part of the theme, provided by [ProvideTheme].
 * Reading a local outside a provider throws.
 */
object AppTheme2 {
    val extendedColors: ProvidableCompositionLocal<GradientColors> =
        staticCompositionLocalOf { error("No GradientColors provided") }
    val dimens: ProvidableCompositionLocal<SizeSpec> =
        staticCompositionLocalOf { error("No SizeSpec provided") }
    val shapes: ProvidableCompositionLocal<ShapeHolder> =
        staticCompositionLocalOf { error("No ShapeHolder provided") }
    val typography: ProvidableCompositionLocal<AppTypography> =
        staticCompositionLocalOf { error("No AppTypography provided") }

    /**
     * Applies [scheme] and [typography] as the Material theme and provides the app's own parts to
     * [content].
     */
    @Composable
    fun ProvideTheme(
        scheme: ColorScheme,
        gradientColors: GradientColors,
        sizeSpec: SizeSpec,
        typography: Typography,
        appTypography: AppTypography,
        shapes: ShapeHolder,
        content: @Composable () -> Unit
    ) {
        MaterialTheme(colorScheme = scheme, typography = typography) {
            CompositionLocalProvider(
                extendedColors provides gradientColors,
                dimens provides sizeSpec,
                this.shapes provides shapes,
                this.typography provides appTypography,
                content = content
            )
        }
    }
}
