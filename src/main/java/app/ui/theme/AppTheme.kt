package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Access point for theme values held in composition locals ([AppTheme2]). Each getter returns what
 * the nearest provider supplied. The Compose compiler gives each getter the form of AppTheme.java
 * (getTypography(Composer, int) and so on), which this object stands in for.
 */
object AppTheme {
    const val version: Int = 0

    val colors: GradientColors
        @Composable @ReadOnlyComposable get() = AppTheme2.extendedColors.current

    val shapes: SizeSpec
        @Composable @ReadOnlyComposable get() = AppTheme2.dimens.current

    val elevations: ShapeHolder
        @Composable @ReadOnlyComposable get() = AppTheme2.shapes.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = AppTheme2.typography.current

    /** [typography], under the name that cards read it by. */
    val textStyles: AppTypography
        @Composable @ReadOnlyComposable get() = typography

    /** The getter forms that some Kotlin callers write. */
    @Composable @ReadOnlyComposable @JvmName("colorsOf")
    fun getColors(): GradientColors = colors

    @Composable @ReadOnlyComposable @JvmName("elevationsOf")
    fun getElevations(): ShapeHolder = elevations

    @Composable @ReadOnlyComposable @JvmName("typographyOf")
    fun getTypography(): AppTypography = typography

    /** The sizes provided as [SizeSpec]. */
    @Composable @ReadOnlyComposable
    fun getPadding(): SizeSpec = shapes
}
