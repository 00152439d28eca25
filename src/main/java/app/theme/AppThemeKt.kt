/*
 * Wraps UI content in the app theme. AppTheme takes a color scheme, gradient colors, sizes, two
 * typographies and shapes, each with a default, and passes them all to AppTheme2.ProvideTheme.
 * Inside that block it may style the status bar and then draws the caller's content.
 * AppThemeDefault keeps every default except darkTheme.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme2
import app.ui.theme.AppTypography
import app.ui.theme.GradientColors
import app.ui.theme.ShapeHolder
import app.ui.theme.SizeSpec
import app.ui.theme.StatusBarStyler
import app.ui.theme.ThemeColors
import kotlinx.collections.immutable.persistentListOf

/**
 * Both typography defaults are built from ThemeColors.onPrimaryColor, so a custom scheme alone
 * does not change the text color; pass typography and appTypography too.
 */
@Composable
fun AppTheme(
    scheme: ColorScheme = ThemeColors.lightColorScheme(),
    gradientColors: GradientColors = GradientColors(
        Color.White,
        Color.Black.copy(alpha = 0.3f),
        Color.LightGray,
        Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.1f))),
        true,
        persistentListOf(ThemeColors.gradientStartColor, ThemeColors.gradientEndColor)
    ),
    sizeSpec: SizeSpec = SizeSpec(
        elevation = AppDimensions.sizeDp16,
        padding = AppDimensions.sizeDp156
    ),
    typography: Typography = createMaterialTypography(ThemeColors.onPrimaryColor),
    appTypography: AppTypography = createAppTypography(ThemeColors.onPrimaryColor),
    shapes: ShapeHolder = ShapeHolder(
        shape = RoundedCornerShape(
            app.ui.theme.AppDimensions.sizeDp16Tall
        )
    ),
    darkTheme: Boolean = true,
    content: @Composable () -> Unit
) {
    AppTheme2.ProvideTheme(
        scheme = scheme,
        gradientColors = gradientColors,
        sizeSpec = sizeSpec,
        typography = typography,
        appTypography = appTypography,
        shapes = shapes
    ) {
        // The status bar call runs inside the provided theme and only when darkTheme is true,
        // which is also the default.
        if (darkTheme) {
            StatusBarStyler.applyStatusBarAppearance()
        }
        content()
    }
}

@Composable
fun AppThemeDefault(darkTheme: Boolean = true, content: @Composable () -> Unit) {
    // Forwards only darkTheme and content, so every other value comes from AppTheme's defaults.
    AppTheme(darkTheme = darkTheme, content = content)
}
