/*
 * Holds one theme's colors, brush, dark flag and gradient stops; every alias below returns a
 * stored value unchanged, so equality and copy cover only the constructor fields.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

data class GradientColors(
  val backgroundColor: Color,
  val accentColor: Color,
  val contentColor: Color,
  val brush: Brush,
  val isDarkFlag: Boolean,
  val stops: ImmutableList<Color>
){
  // The names callers read these colors under.
  val background: Color get() = backgroundColor
  val surface: Color get() = contentColor
  val placeholder: Color get() = contentColor
  /**
   * Shares its name with the property above; both return contentColor.
   */
  fun placeholder(): Color = contentColor
  val imageOverlay: Color get() = accentColor
  fun scrim(): Color = accentColor
  fun overlayBackground(): Color = accentColor
  fun backgroundGradient(): ImmutableList<Color> = stops
}
