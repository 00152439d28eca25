/*
 * Builds ParagraphIntrinsics for a plain string at a given reduction of its base font size, which
 * searchFontSize uses to measure the width at each trial size. The constructor captures the
 * styling arguments once. Each call merges those arguments over style and subtracts the reduction
 * from the size, with no spans or placeholders involved. The result is rebuilt on every call, so
 * each trial reduction gets a fresh measurement.
 */
package app.inputfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

internal class PlainParagraphFactory(
    private val text: String,
    private val color: Color,
    private val fontSize: TextUnit,
    private val fontWeight: FontWeight?,
    private val style: TextStyle,
    private val textAlign: TextAlign?,
    private val lineHeight: TextUnit,
    private val fontFamily: FontFamily?,
    private val textDecoration: TextDecoration?,
    private val fontStyle: FontStyle?,
    private val letterSpacing: TextUnit,
) {
    /**
     * Must run inside composition, because density and the font family resolver are read from
     * composition locals.
     */
    @Composable
    fun createParagraphIntrinsics(
        fontSizeDiff: Float,
    ): ParagraphIntrinsics {
        // Example: with fontSize unspecified, style.fontSize at 16sp and a diff of 2, the text is
        // measured at 14sp.
        val unspecifiedFontSize = if (fontSize.isUnspecified) {
            style.fontSize
        } else {
            fontSize
        }
        return ParagraphIntrinsics(
            text = text,
            style = TextStyle(
                color = color.takeOrElse { style.color },
                fontSize = TextUnit(unspecifiedFontSize.value - fontSizeDiff, unspecifiedFontSize.type),
                fontWeight = fontWeight ?: style.fontWeight,
                fontStyle = fontStyle ?: style.fontStyle,
                fontFamily = fontFamily ?: style.fontFamily,
                letterSpacing = if (letterSpacing.isUnspecified) {
                    style.letterSpacing
                } else {
                    letterSpacing
                },
                textDecoration = textDecoration ?: style.textDecoration,
                textAlign = textAlign ?: style.textAlign,
                lineHeight =  if (lineHeight.isUnspecified) {
                    style.lineHeight
                } else {
                    lineHeight
                },
                ),
            spanStyles = emptyList(),
            placeholders = emptyList(),
            density = LocalDensity.current,
            fontFamilyResolver = LocalFontFamilyResolver.current,
            )
    }
}
