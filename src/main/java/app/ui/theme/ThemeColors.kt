/*
 * Defines fixed light-theme colours and their alpha variants. From them it builds two Material 3
 * light colour schemes, checkbox and radio button colours, and vertical gradient brushes. The
 * checkbox and radio colours read MaterialTheme.colorScheme when called, so they follow whichever
 * scheme is in force. tokenGradient reads the current AppTheme stops and padding.
 */
package app.ui.theme

import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.lightColorScheme as Material3LightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

/** The app's colours and the colour sets built from them. */
object ThemeColors {

// Color helper for light theme
val primaryColor = Color(0xFF4BF0B9)
/**
 * Private, and used only as onPrimaryContainer in lightColorScheme.
 */
private val secondaryColor = Color(0xFF43D8AE)

val onPrimaryColor = Color(0xFF00006B)
/**
 * Each alpha variant copies onPrimaryColor and changes only its opacity, so editing onPrimaryColor
 * moves all four.
 */
val onPrimaryAlpha70 = onPrimaryColor.copy(alpha = 0.70f)
val onPrimaryAlpha50 = onPrimaryColor.copy(alpha = 0.50f)
val onPrimaryAlpha30 = onPrimaryColor.copy(alpha = 0.30f)
val onPrimaryAlpha10 = onPrimaryColor.copy(alpha = 0.10f)

val surfaceColor = Color(0xFF8290C4)
val backgroundColor = Color(0xFFD9F1FF)

val surfaceVariantColor = Color(0xFFD30D4E)
val surfaceVariantAlpha30 = surfaceVariantColor.copy(alpha = 0.30f)
val tonalSurfaceColor = Color(0xFFECF8FF)

val whiteAlpha30 = Color.White.copy(alpha = 0.30f)
private val blackAlpha50 = Color.Black.copy(alpha = 0.50f)

val errorContainerColor = Color(0xFFFFF5B9)
val successColor = Color(0xFF006106)
val infoColor = Color(0xFF0096FF)
val errorColor = Color(0xFFFF8D00)

/**
 * surfaceVariantColor fills both error roles, and secondary takes onPrimaryColor, which
 * checkboxColors and radioButtonColors then pick up under this scheme.
 */
@Composable
fun lightColorScheme(): ColorScheme = Material3LightColorScheme(
  primary = primaryColor,
  onPrimary = onPrimaryColor,
  primaryContainer = primaryColor, // Using primary as container
  onPrimaryContainer = secondaryColor,
  secondary = onPrimaryColor,
  onSecondary = Color.White,
  secondaryContainer = Color.White,
  onSecondaryContainer = onPrimaryColor,
  tertiary = errorContainerColor,
  onTertiary = onPrimaryColor,
  tertiaryContainer = errorContainerColor,
  onTertiaryContainer = onPrimaryColor,
  error = surfaceVariantColor,
  errorContainer = surfaceVariantColor,
  onError = Color.White,
  onErrorContainer = Color.White,
  background = backgroundColor,
  onBackground = onPrimaryColor,
  surface = Color.White,
  onSurface = onPrimaryColor,
  surfaceVariant = Color.White,
  onSurfaceVariant = onPrimaryColor
)

/**
 * Checked and unchecked boxes share the scheme's secondary colour, so the state shows only through
 * the checkmark drawn in onSecondary.
 */
@Composable
fun checkboxColors(): CheckboxColors = CheckboxDefaults.colors(
  checkedColor = MaterialTheme.colorScheme.secondary,
  uncheckedColor = MaterialTheme.colorScheme.secondary,
  checkmarkColor = MaterialTheme.colorScheme.onSecondary
)

@Composable
fun infoGradient(): Brush = Brush.verticalGradient(
  listOf(
    successColor,
    infoColor
  )
)

/**
 * Draws the current theme's stops downward from startY. With padding set, the gradient ends at
 * startY plus the padding in pixels: for example, 16.dp at density 2 from startY 10 ends at 42px.
 */
@Composable
fun tokenGradient(
  startY: Float = 0.0f
): Brush {
  val colors = AppTheme.colors.stops
  // Ends the gradient after the theme padding, or never when no padding is set
  val endY = AppTheme.shapes.padding?.let { padding ->
    with(LocalDensity.current) { padding.toPx() } + startY
  }
  // An endY of Float.POSITIVE_INFINITY makes the gradient run to the bottom of whatever area it is
  // drawn in.
  return Brush.verticalGradient(
    colors = colors,
    startY = startY,
    endY = endY ?: Float.POSITIVE_INFINITY
  )
}

/**
 * Fades from fully transparent at the top to black at 50% opacity at the bottom of the drawn area.
 */
@Composable
fun scrimGradient(): Brush = Brush.verticalGradient(
  listOf(
    Color.Transparent,
    blackAlpha50
  )
)

/**
 * Selected and unselected buttons share the scheme's secondary colour, so selection shows only
 * through the filled inner dot.
 */
@Composable
fun radioButtonColors(): RadioButtonColors = RadioButtonDefaults.colors(
  selectedColor = MaterialTheme.colorScheme.secondary,
  unselectedColor = MaterialTheme.colorScheme.secondary
)

/**
 * Uses white for primary, secondary, error and surfaces and infoColor as the background. Roles not
 * listed here, such as onSurfaceVariant, keep the library's light defaults.
 */
@Composable
fun lightVariantColorScheme(): ColorScheme = Material3LightColorScheme(
  primary = Color.White,
  onPrimary = onPrimaryColor,
  primaryContainer = Color.White, // Using primary as container
  onPrimaryContainer = onPrimaryColor,
  secondary = Color.White,
  onSecondary = Color.White,
  secondaryContainer = Color.White,
  onSecondaryContainer = onPrimaryColor,
  tertiary = errorContainerColor,
  onTertiary = onPrimaryColor,
  tertiaryContainer = errorContainerColor,
  onTertiaryContainer = onPrimaryColor,
  error = Color.White,
  errorContainer = surfaceVariantColor,
  onError = Color.White,
  onErrorContainer = Color.White,
  background = infoColor,
  onBackground = Color.White,
  surface = Color.White,
  onSurface = onPrimaryColor,
  surfaceVariant = Color.White
)

// Names callers read colours under: the gradient ends of infoGradient, dialog button text in the
// text colour, and the text colour at lower contrast.
val gradientStartColor = successColor
val gradientEndColor = infoColor
val dialogButtonText = onPrimaryColor
val lessContrastColor = onPrimaryAlpha70

// The getter forms that some Kotlin callers write.
@JvmName("onPrimaryColorOf") fun getOnPrimaryColor(): Color = onPrimaryColor
@JvmName("onPrimaryAlpha30Of") fun getOnPrimaryAlpha30(): Color = onPrimaryAlpha30
@JvmName("onPrimaryAlpha10Of") fun getOnPrimaryAlpha10(): Color = onPrimaryAlpha10
@JvmName("infoColorOf") fun getInfoColor(): Color = infoColor
@JvmName("tonalSurfaceColorOf") fun getTonalSurfaceColor(): Color = tonalSurfaceColor
@JvmName("errorContainerColorOf") fun getErrorContainerColor(): Color = errorContainerColor
}
