/*
 * Builds the text styles for the app theme. Every style comes from createTextStyle, so all of them
 * share one font family and the same spacing, direction and line-height settings, and differ only
 * in color, size, line height, weight and line-break mode. createMaterialTypography fills a
 * Material Typography. createAppTypography reuses that result for some slots and builds the rest
 * itself. Both are @Composable, so they can only be called during composition, for example from
 * AppTheme's default parameters.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.strings.TextIds
import app.ui.theme.AppDimensions
import app.ui.theme.AppTypography
import app.ui.util.toScaledSp

/**
 * Each weight maps to exactly one font, so a style picks its face through fontWeight. Bold, Light
 * and Normal are the only weights given.
 */
private val fontFamily = FontFamily(
    Font(TextIds.bodyText, FontWeight.Bold),
    Font(TextIds.titleText, FontWeight.Light),
    Font(TextIds.captionText, FontWeight.Normal)
)

/**
 * Only lineHeight and lineBreak have no default. When the size or weight is left out, the style
 * gets AppDimensions.defaultFontSize and FontWeight.Normal. Every other attribute is fixed for
 * every style. Letter spacing is 0.sp. Text direction follows the content. Line height is centered
 * with no trimming at the first or last line. Hyphens are automatic, and text motion is animated.
 */
fun createTextStyle(
    color: Color,
    lineHeight: TextUnit,
    fontSize: TextUnit = AppDimensions.defaultFontSize,
    fontWeight: FontWeight = FontWeight.Normal,
    lineBreak: LineBreak
): TextStyle {
    return androidx.compose.ui.text.TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        textDirection = TextDirection.Content,
        lineHeight = lineHeight,
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        ),
        lineBreak = lineBreak,
        hyphens = Hyphens.Auto,
        textMotion = TextMotion.Animated
    )
}

/**
 * Some slots are taken from Material slots of a different name. headlineLarge uses titleLarge,
 * titleLarge uses titleMedium and titleMedium uses titleSmall. labelMedium uses labelLarge, and
 * labelMediumEmphasized uses labelSmall. For example, AppTypography.titleLarge ends up at the
 * default font size with a 17.sp line height, Normal weight and Heading breaks, because it holds
 * Material's titleMedium.
 */
@Composable
fun createAppTypography(color: Color): AppTypography {
    // A fresh Material typography is built here rather than taken as a parameter. Reused slots
    // therefore always carry the same color as the styles built below.
    val type = createMaterialTypography(
        color = color
    )
    // Only displayLargeEmphasized passes its size and line height through toScaledSp. Every other
    // size here is used as given. titleSmallEmphasized and titleLargeEmphasized differ only in
    // weight: both use 16 sizing with 22.sp line height and Paragraph breaks. labelSmall and
    // labelLarge are built here instead of reused, so they do not match the Material labelSmall
    // and labelLarge styles.
    return app.ui.theme.AppTypography(
        displayLargeEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize42.toScaledSp(),
            lineHeight = 50.sp.toScaledSp(),
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Heading
        ),
        displayLarge = type.displayLarge,
        displayMedium = type.displayMedium,
        displayMediumEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize24,
            lineHeight = 29.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Heading
        ),
        displaySmall = type.displaySmall,
        headlineMedium = type.headlineMedium,
        headlineSmall = type.headlineSmall,
        headlineLarge = type.titleLarge,
        headlineLargeEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize20,
            lineHeight = 32.sp,
            lineBreak = LineBreak.Heading
        ),
        titleLarge = type.titleMedium,
        titleMedium = type.titleSmall,
        headlineMediumEmphasized = createTextStyle(
            color = color,
            fontSize = 16.sp,
            lineHeight = 27.sp,
            lineBreak = LineBreak.Heading
        ),
        bodyLarge = type.bodyLarge,
        bodyMedium = type.bodyMedium,
        titleSmallEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize16,
            lineHeight = 22.sp,
            lineBreak = LineBreak.Paragraph
        ),
        titleLargeEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize16,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Paragraph
        ),
        bodyMediumEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize18,
            lineHeight = 27.sp,
            lineBreak = LineBreak.Simple
        ),
        labelMedium = type.labelLarge,
        labelSmall = createTextStyle(
            color = color,
            fontSize = 12.sp,
            lineHeight = 14.sp,
            lineBreak = LineBreak.Simple
        ),
        labelLarge = createTextStyle(
            color = color,
            fontSize = 14.sp,
            lineHeight = 17.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Simple
        ),
        bodySmall = type.bodySmall,
        labelMediumEmphasized = type.labelSmall,
        labelLargeEmphasized = createTextStyle(
            color = color,
            fontSize = 13.sp,
            lineHeight = 16.sp,
            lineBreak = LineBreak.Simple
        ),
        bodySmallEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.defaultFontSize,
            lineHeight = 24.sp,
            lineBreak = LineBreak.Paragraph
        ),
        bodyLargeEmphasized = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize24,
            lineHeight = 29.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Simple
        )
    )
}


/**
 * Sets thirteen Material slots. headlineLarge and labelMedium are left to the Typography
 * constructor's defaults, so they do not get this color or font family. titleLarge, titleMedium
 * and bodyMedium leave the size at AppDimensions.defaultFontSize. Heading breaks are used for the
 * display, headline and title slots, Paragraph for the body slots and Simple for the label slots.
 */
@Composable
fun createMaterialTypography(color: Color): Typography =
    Typography(
        displayLarge = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize30,
            lineHeight = 36.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Heading
        ),
        displayMedium = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize24,
            lineHeight = 29.sp,
            lineBreak = LineBreak.Heading
        ),
        displaySmall = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize20,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Heading
        ),
        headlineMedium = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize18,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Heading
        ),
        headlineSmall = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize16,
            lineHeight = 19.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Heading
        ),
        titleLarge = createTextStyle(
            color = color,
            lineHeight = 17.sp,
            fontWeight = FontWeight.Bold,
            lineBreak = LineBreak.Heading
        ),
        titleMedium = createTextStyle(
            color = color,
            lineHeight = 17.sp,
            lineBreak = LineBreak.Heading
        ),
        titleSmall = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize12,
            lineHeight = 14.sp,
            lineBreak = LineBreak.Heading
        ),
        bodyLarge = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize16,
            lineHeight = 19.sp,
            lineBreak = LineBreak.Paragraph
        ),
        bodyMedium = createTextStyle(
            color = color,
            lineHeight = 17.sp,
            lineBreak = LineBreak.Paragraph
        ),
        labelLarge = createTextStyle(
            color = color,
            lineHeight = 17.sp,
            lineBreak = LineBreak.Simple,
            fontWeight = FontWeight.Bold,
        ),
        bodySmall = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize12,
            fontWeight = FontWeight.Bold,
            lineHeight = 14.sp,
            lineBreak = LineBreak.Paragraph
        ),
        labelSmall = createTextStyle(
            color = color,
            fontSize = AppDimensions.textSize13,
            lineHeight = 16.sp,
            lineBreak = LineBreak.Simple
        )
    )
