/*
 * Composables that shrink text until its unwrapped single-line width fits the maximum width that
 * BoxWithConstraints offers. Each entry point builds a paragraph factory and passes its
 * createParagraphIntrinsics as a lambda that takes a font-size reduction. A measuring helper then
 * calls searchFontSize, which asks that lambda for new intrinsics at larger and larger reductions.
 * AutoSizeText renders the reduced size directly. AutoSizeAnnotatedText subtracts the same
 * reduction from every span's font size, then rebuilds the string before rendering. TextSize
 * supplies the minimum size (fontSize) and the step (scale).
 */
package app.inputfield

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

/**
 * Like AutoSizeText, but the reduction found for the base size is also applied to each span style,
 * so spans with their own sizes shrink by the same amount.
 */
@Composable
public fun AutoSizeAnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textSize: TextSize = TextSize(),
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = NoOpTextLayoutListener,
    style: TextStyle = LocalTextStyle.current,
) {
    BoxWithConstraints {
        // An explicit fontSize overrides the style's size. This resolved value is the starting
        // point the reduction is subtracted from.
        val unspecifiedFontSize = if (fontSize.isUnspecified) {
            style.fontSize
        } else {
            fontSize
        }
        val paragraphFactory = SpanAwareParagraphFactory(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            style = style,
            textAlign = textAlign,
            lineHeight = lineHeight,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            fontStyle = fontStyle,
            letterSpacing = letterSpacing,
        )
        // The result is a plain float reduction rather than a TextUnit, because it has to be
        // subtracted from the base size and from each span's size.
        val newFontSizeDiff = measureFontSize(
            this,
            { fontSizeDiff -> paragraphFactory.createParagraphIntrinsics(fontSizeDiff) },
            unspecifiedFontSize,
            textSize,
        )
        val span = text.spanStyles
        // Each span keeps its range and unit type, and only its font size drops by the shared
        // reduction. For example, a 20sp span with a reduction of 4 becomes 16sp.
        val scaledSpan = span.map {
            with(it) {
                copy(
                    item = item.copy(
                        fontSize = TextUnit(
                            item.fontSize.value - newFontSizeDiff,
                            item.fontSize.type,
                        ),
                    ),
                )
            }
        }
        // The string is rebuilt from the raw text plus the rescaled span styles, so only those
        // spans are carried over into what Text receives.
        val annotatedString = with(AnnotatedString.Builder()) {
            append(text.text)
            scaledSpan.forEach {
                addStyle(
                    style = it.item,
                    start = it.start,
                    end = it.end,
                )
            }
            toAnnotatedString()
        }
        // The base size is lowered by the same reduction. For example, 24sp with a reduction of 6
        // renders at 18sp.
        Text(
            text = annotatedString,
            modifier = modifier,
            color = color,
            fontSize = TextUnit(
                unspecifiedFontSize.value - newFontSizeDiff,
                unspecifiedFontSize.type,
            ),
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}

/**
 * Plain-string version: it measures with the resolved base size and renders Text at the size that
 * measureTextSize returns.
 */
@Composable
public fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    textSize: TextSize = TextSize(),
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = NoOpTextLayoutCallback,
    style: TextStyle = LocalTextStyle.current,
) {
    BoxWithConstraints{
        val paragraphFactory = PlainParagraphFactory(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            style = style,
            textAlign = textAlign,
            lineHeight = lineHeight,
            fontFamily = fontFamily,
            textDecoration = textDecoration,
            fontStyle = fontStyle,
            letterSpacing = letterSpacing,
        )
        // measureTextSize returns the final TextUnit, so no per-span adjustment is needed here.
        val newTextSize = measureTextSize(
            this,
            { fontSizeDiff -> paragraphFactory.createParagraphIntrinsics(fontSizeDiff) },
            if (fontSize.isUnspecified) {
                style.fontSize
            } else {
                fontSize
            },
            textSize,
        )
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = newTextSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}

/**
 * Returns the raw reduction from searchFontSize so that callers can apply it to several sizes.
 */
@Composable
internal fun measureFontSize(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    paragraphIntrinsicsProvider: @Composable (fontSizeDiff: Float) -> ParagraphIntrinsics,
    fontSize: TextUnit,
    textSize: TextSize,
): Float {
    return searchFontSize(
        boxWithConstraintsScope,
        paragraphIntrinsicsProvider,
        fontSize,
        textSize,
    )
}

/**
 * Converts the reduction into a TextUnit, keeping the original unit type.
 */
@Composable
internal fun measureTextSize(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    paragraphIntrinsicsProvider: @Composable (fontSizeDiff: Float) -> ParagraphIntrinsics,
    fontSize: TextUnit,
    textSize: TextSize,
): TextUnit {
    val newFontSizeDiff = searchFontSize(
        boxWithConstraintsScope,
        paragraphIntrinsicsProvider,
        fontSize,
        textSize,
    )

    return TextUnit(
        value = fontSize.value - newFontSizeDiff,
        type = fontSize.type,
    )
}

/**
 * Shrinks the font step by step until the text fits the available width
 * or the minimum size is reached, and returns how much it was reduced.
 */
@Composable
private fun searchFontSize(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    paragraphIntrinsicsProvider: @Composable (fontSizeDiff: Float) -> ParagraphIntrinsics,
    initialFontSize: TextUnit,
    textSize: TextSize,
): Float {
    var newFontSizeDiff = 0f
    // The unreduced text is measured first. If it already fits, the loop never runs and the
    // reduction stays 0.
    var paragraphIntrinsics = paragraphIntrinsicsProvider(newFontSizeDiff)
    val density = LocalDensity.current
    // maxIntrinsicWidth is in pixels, so the Dp constraint is converted with the current density
    // before the two are compared.
    val maxWidthPx = with(density) {
        boxWithConstraintsScope.maxWidth.toPx()
    }
    // The loop continues only while the text is too wide and the current size is still above the
    // minimum. A starting size at or below the minimum is never shrunk, even if the text
    // overflows.
    while (paragraphIntrinsics.maxIntrinsicWidth > maxWidthPx &&
        initialFontSize.value - newFontSizeDiff > textSize.fontSize.value
    ) {
        newFontSizeDiff += textSize.scale
        // Clamps the last step so the size lands exactly on the minimum. For example, with a start
        // of 20, a minimum of 12 and a scale of 3, the reductions are 3, 6 and 9; 20 − 9 = 11 is
        // at or below 12, so the reduction becomes 8. The resulting size of 12 then fails the
        // loop's minimum check, and the loop ends.
        if (initialFontSize.value - newFontSizeDiff <= textSize.fontSize.value) {
            newFontSizeDiff = initialFontSize.value - textSize.fontSize.value
        }

        // The composable provider is called again for each candidate reduction, and the loop
        // re-checks the width against these fresh intrinsics.
        paragraphIntrinsics = paragraphIntrinsicsProvider(newFontSizeDiff)
    }

    // Returns the total amount subtracted from the starting size, not the final size itself.
    return newFontSizeDiff
}
