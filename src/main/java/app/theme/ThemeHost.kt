/*
 * Wraps content in AppTheme with fixed colors, gradient, spacing and typography, so callers choose
 * only darkTheme and the content.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppDimensions
import app.ui.theme.GradientColors
import app.ui.theme.SizeSpec
import app.ui.theme.ThemeColors
import kotlinx.collections.immutable.persistentListOf

object ThemeHost {

    /**
     * darkTheme defaults to true and is passed straight to AppTheme. The scheme stays the light
     * variant and the gradient's isDarkFlag stays false, whatever value is given.
     */
    @Composable
    fun ThemedContent(darkTheme: Boolean = true, content: @Composable () -> Unit) {
        // The gradient runs from transparent at the top to black at 10% alpha at the bottom. App
        // typography is built on onPrimaryColor, and then only displayLarge and headlineLarge are
        // copied with white text, so every other app style keeps onPrimaryColor.
        AppTheme(
            scheme = ThemeColors.lightVariantColorScheme(),
            gradientColors =
                GradientColors(
                    backgroundColor = Color.White,
                    accentColor = Color.Black.copy(alpha = 0.3f),
                    contentColor = Color.LightGray,
                    brush =
                        Brush.verticalGradient(
                            colors =
                                listOf(
                                    Color.Transparent,
                                    Color.Black.copy(alpha = 0.1f)
                                )
                        ),
                    isDarkFlag = false,
                    stops =
                        persistentListOf(
                            ThemeColors.successColor,
                            ThemeColors.infoColor
                        )
                ),
            sizeSpec = SizeSpec(AppDimensions.sizeDp16, null),
            typography = createMaterialTypography(Color.White),
            appTypography =
                createAppTypography(ThemeColors.onPrimaryColor).let { appTypography ->
                    appTypography.copy(
                        displayLarge =
                            appTypography.displayLarge.copy(
                                color = Color.White
                            ),
                        headlineLarge =
                            appTypography.headlineLarge.copy(
                                color = Color.White
                            )
                    )
                },
            darkTheme = darkTheme,
            content = { content() }
        )
    }
}
