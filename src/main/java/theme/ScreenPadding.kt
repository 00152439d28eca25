package theme

import androidx.compose.ui.unit.Dp
import app.ui.theme.AppDimensions

/** Horizontal padding of a screen's content, the same as [app.ui.theme.screenHorizontalPadding]. */
val screenPadding: Dp get() = AppDimensions.screenHorizontalPadding
