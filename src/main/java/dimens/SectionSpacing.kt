package dimens

import androidx.compose.ui.unit.Dp
import app.ui.theme.AppDimensions

/** The space between a screen's sections, [AppDimensions.spacingLarge]. */
val sectionSpacing: Dp get() = AppDimensions.spacingLarge
