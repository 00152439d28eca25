package app.ui.theme

import androidx.compose.ui.unit.Dp

// The sizes of AppDimensions that callers import by name.
val sizeDp0: Dp get() = AppDimensions.sizeDp0
val sizeDp3: Dp get() = AppDimensions.sizeDp3
val sizeDp4: Dp get() = AppDimensions.sizeDp4
val sizeDp8: Dp get() = AppDimensions.sizeDp8
val sizeDp12: Dp get() = AppDimensions.sizeDp12
val sizeDp16: Dp get() = AppDimensions.sizeDp16
val sizeDp24: Dp get() = AppDimensions.sizeDp24
val sizeDp32: Dp get() = AppDimensions.sizeDp32
val sizeDp48: Dp get() = AppDimensions.sizeDp48
val sizeDp56: Dp get() = AppDimensions.sizeDp56
val screenHorizontalPadding: Dp get() = AppDimensions.screenHorizontalPadding
@get:JvmName("getScreenHorizontalPaddingAlias")
val ScreenHorizontalPadding: Dp get() = AppDimensions.screenHorizontalPadding
val ScreenBottomPadding: Dp get() = AppDimensions.screenPadding
val Dp0: Dp get() = AppDimensions.sizeDp0
val Dp8: Dp get() = AppDimensions.sizeDp8
val Dp24: Dp get() = AppDimensions.sizeDp24
val iconDp24: Dp get() = AppDimensions.sizeDp24

/** Size of the loading spinner: Material's default indicator size. */
fun progressIndicatorWidth(): Dp = AppDimensions.sizeDp40

/** Stroke of the loading spinner: Material's default stroke width. */
fun progressIndicatorStrokeWidth(): Dp = AppDimensions.sizeDp4

// Screen and section paddings that callers import by name, on AppDimensions' scale: 16dp at the
// screen's and sections' edges, 8dp above body text and 24dp between body text and the buttons.
val screenTopPadding: Dp get() = AppDimensions.screenTopPadding
val sectionPadding: Dp get() = AppDimensions.sectionInset
val bodyTopPadding: Dp get() = AppDimensions.sizeDp8
val bodyBottomPadding: Dp get() = AppDimensions.sizeDp24

/** Fixed width of a status label, so labels of different lengths take the same room. */
val labelWidth: Dp get() = AppDimensions.sizeDp40
