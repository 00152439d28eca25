/*
 * Builds ParagraphIntrinsics for an AnnotatedString at a given reduction, shrinking the base size
 * and every span size together. This lets searchFontSize measure the text the way
 * AutoSizeAnnotatedText later draws it. The styling arguments are fixed at construction. Each call
 * merges them over style the same way PlainParagraphFactory does, then passes the scaled spans to
 * the measurement.
 */
package app.inputfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

internal class SpanAwareParagraphFactory(
    private val text: AnnotatedString,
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
     * Reads the density and the font family resolver from composition locals, so it must be called
     * during composition.
     */
    @Composable
    fun createParagraphIntrinsics(
        fontSizeDiff: Float,
    ): ParagraphIntrinsics {
        val span = text.spanStyles
        // Each span keeps its range and unit but loses fontSizeDiff, the same scaling
        // AutoSizeAnnotatedText applies before drawing. For example, a 24sp span with a diff of 3
        // is measured at 21sp.
        val scaledSpan = span.map {
            with(it) {
                copy(
                    item = item.copy(
                        fontSize = TextUnit(
                            item.fontSize.value - fontSizeDiff,
                            item.fontSize.type,
                        ),
                    ),
                )
            }
        }
        // The base size comes from fontSize when that is specified, and from style otherwise,
        // before the same diff is subtracted.
        val unspecifiedFontSize = if (fontSize.isUnspecified) {
            style.fontSize
        } else {
            fontSize
        }
        // Only the raw characters go in as text, and span styling reaches the measurement through
        // spanStyles. No placeholders are reserved.
        return ParagraphIntrinsics(
            text = text.text,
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
            spanStyles = scaledSpan,
            placeholders = emptyList(),
            density = LocalDensity.current,
            fontFamilyResolver = LocalFontFamilyResolver.current,
        )
    }
}
