/*
 * Renders a vertical column of guidance paragraphs: three bullet hints, a centered bold title, a
 * hint whose wording depends on the two optional diff values, up to two threshold hints that bold
 * an inserted value, and a final bullet hint. Each paragraph is an AnnotatedString built the same
 * way: a looked-up bullet prefix, the hint text, a hanging indent and, for some, trailing
 * inline-content placeholders that Text resolves through the shared inlineContent map. Hint
 * strings are read with stringResource before each buildAnnotatedString block. Each Text then
 * replaces its accessibility text with a version that has a looked-up prefix removed.
 */
package app.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import app.strings.DrawableIds
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * Shared map from placeholder id to icon content, passed to each paragraph's Text. A placeholder
 * added with appendInlineContent gets an image only if its looked-up id equals one of these two
 * keys. Each placeholder is sized in TextUnits (width first, then height) and vertically centred
 * on the surrounding text, so the icon scales with the font.
 */
private val inlineContent =
    mapOf(
        StringLookup.get(6015) to
            InlineTextContent(
                Placeholder(
                    AppDimensions.textSize20Bold, AppDimensions.textSize16Bold,
                    PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // Drawn inside the placeholder box. The painter is resolved from the drawable
                // resource when this content composes.
                Image(
                    painterResource(
                        DrawableIds.selfieIllustration
                    ),
                    ""
                )
            },
        StringLookup.get(6016) to
            InlineTextContent(
                Placeholder(
                    AppDimensions.textSize20Bold, AppDimensions.textSize16Bold,
                    PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // Same layout as the entry above, with the second drawable.
                Image(
                    painterResource(
                        DrawableIds.turnHeadIllustration
                    ),
                    ""
                )
            }
    )

/**
 * The two diff strings control what is shown. If either is non-null, the threshold wording of the
 * not-masked hint is used. Each non-null diff adds its own paragraph with that value formatted
 * into a hint and shown in bold. When both are null, only the fixed hints and the title appear.
 */
@Composable
fun InfoSection(
    title: String,
    modifier: Modifier = Modifier,
    faceThresholdNegativeDiff: String? = null,
    faceThresholdPositiveDiff: String? = null
) {
    // Children are laid out in source order, with a fixed gap between them and none above the
    // first or below the last.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.columnSpacing)
    ) {
        // Prepended to every bullet paragraph, so all bullets share the same marker text.
        val bulletText = StringLookup.get(6019)
        // Used as the trailing placeholder key in several paragraphs. It shows an icon only when
        // its value matches a key in inlineContent.
        val iconId = StringLookup.get(6021)
        // Read here: the withStyle block below can't call composables.
        val selfieHint = stringResource(StringIds3.selfieHint)
        // restLine indents only wrapped lines, so continuation lines sit under the hint text while
        // the first line starts at the bullet.
        val selfieTemplate =
            buildAnnotatedString {
                withStyle(
                    ParagraphStyle(
                        textIndent = TextIndent(restLine = AppDimensions.emSizeThreeQuarters)
                    )
                ) {
                    append(bulletText)
                    append(selfieHint)
                    // This paragraph ends with two placeholders: the id looked up here, then the
                    // shared iconId.
                    appendInlineContent(StringLookup.get(6020))
                    appendInlineContent(iconId)
                }
            }
        // mergeDescendants makes this Text a single accessibility node. removePrefix strips the
        // looked-up text only if the template starts with it exactly; otherwise the full text,
        // bullet included, is read.
        Text(
            text = selfieTemplate,
            style = AppTheme.typography.bodyText,
            inlineContent = inlineContent,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        // Accessibility text without the leading prefix
                        text =
                            AnnotatedString(selfieTemplate.removePrefix(StringLookup.get(3735)).toString())
                    }
        )

        // Read here: the withStyle block below can't call composables.
        val turnHeadHint = stringResource(StringIds3.turnHeadHint)
        val turnHeadTemplate =
            buildAnnotatedString {
                withStyle(
                    ParagraphStyle(
                        textIndent = TextIndent(restLine = AppDimensions.emSizeThreeQuarters)
                    )
                ) {
                    append(bulletText)
                    append(turnHeadHint)
                    appendInlineContent(iconId)
                }
            }
        Text(
            text = turnHeadTemplate,
            style = AppTheme.typography.bodyText,
            inlineContent = inlineContent,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        // Same override as above with a different looked-up prefix. A prefix that
                        // does not match leaves the spoken text unchanged.
                        text =
                            AnnotatedString(turnHeadTemplate.removePrefix(StringLookup.get(3730)).toString())
                    }
        )

        // Read here: the withStyle block below can't call composables.
        val noGlassesHint = stringResource(StringIds3.noGlassesHint)
        val noGlassesTemplate =
            buildAnnotatedString {
                withStyle(
                    ParagraphStyle(
                        textIndent = TextIndent(restLine = AppDimensions.emSizeThreeQuarters)
                    )
                ) {
                    append(bulletText)
                    append(noGlassesHint)
                }
            }
        // No placeholders are appended here, so the inlineContent map is unused for this
        // paragraph. The semantics block does not merge descendants, unlike the paragraphs with
        // icons.
        Text(
            noGlassesTemplate,
            style = AppTheme.typography.bodyText,
            inlineContent = inlineContent,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics {
                        // Strips a separately looked-up prefix; the bullet stays in the spoken
                        // text unless the two match.
                        text = AnnotatedString(noGlassesTemplate.removePrefix(StringLookup.get(3742)).toString())
                    }
        )

        // The title gets a single span of large bold text inside a centred paragraph style. The
        // body style passed to Text fills in any attributes the span does not set.
        val header =
            buildAnnotatedString {
                withStyle(
                    ParagraphStyle(
                        textAlign = TextAlign.Center
                    )
                ) {
                    append(
                        AnnotatedString(
                            title,
                            SpanStyle(
                                fontSize = AppDimensions.textSizeLarge,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    )
                }
            }
        // Vertical padding separates the title from the bullets around it.
        Text(
            header,
            style = AppTheme.typography.bodyText,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppDimensions.sizeDp12)
                    .semantics {
                        // Title is read out one character at a time
                        text =
                            AnnotatedString(title.chunked(1).joinToString(StringLookup.get(3739)))
                    }
        )

        // Read here: the withStyle block below can't call composables.
        val notMaskedHint = stringResource(if (faceThresholdNegativeDiff != null || faceThresholdPositiveDiff != null) StringIds3.notMaskedThresholdHint else StringIds3.notMaskedHint)
        // The resource chosen just above switches to its threshold wording as soon as either diff
        // is non-null, even if only one threshold paragraph follows.
        val mustNotBeMaskedTemplate =
            buildAnnotatedString {
                withStyle(
                    ParagraphStyle(
                        textIndent = TextIndent(restLine = AppDimensions.emSizeThreeQuarters)
                    )
                ) {
                    append(bulletText)
                    append(notMaskedHint)
                    appendInlineContent(iconId)
                }
            }
        Text(
            text = mustNotBeMaskedTemplate,
            style = AppTheme.typography.bodyText,
            inlineContent = inlineContent,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = true) {
                        text =
                            AnnotatedString(mustNotBeMaskedTemplate.removePrefix(StringLookup.get(3737)).toString())
                    }
        )

        // The format resource depends on both diffs: with a positive diff present, the combined
        // wording is used for this paragraph.
        if (faceThresholdNegativeDiff != null) {
            // Finds the first '%' in the unformatted template to locate where the value will be
            // inserted. The same resource choice as the formatting call below must be kept, or the
            // offset will point into different text.
            val faceGoodPercent = stringResource(
                if (faceThresholdPositiveDiff != null) StringIds3.faceThresholdBothHint else StringIds3.faceThresholdNegativeHint
            ).indexOf('%')
            // Formats the diff into the chosen resource. The text before the first format
            // specifier must stay unchanged by formatting for the bold offsets to line up.
            val faceThresholdNegativeText = stringResource(
                if (faceThresholdPositiveDiff != null) {
                    StringIds3.faceThresholdBothHint
                } else {
                    StringIds3.faceThresholdNegativeHint
                },
                faceThresholdNegativeDiff
            )
            val veryGoodTemplate =
                buildAnnotatedString {
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(restLine = AppDimensions.emSizeThreeQuarters)
                        )
                    ) {
                        append(bulletText)
                        // The bold range is [index, index + diff length) in the formatted text.
                        // For example, with '%' at index 6 and a diff of "12", characters 6 to 7
                        // are bold, which is exactly the inserted value.
                        append(
                            AnnotatedString(
                                faceThresholdNegativeText,
                                listOf(
                                    AnnotatedString.Range(
                                        SpanStyle(fontWeight = FontWeight.Bold),
                                        faceGoodPercent,
                                        faceGoodPercent + faceThresholdNegativeDiff.length
                                    )
                                )
                            )
                        )
                        appendInlineContent(iconId)
                    }
                }

            // Rendered only when a negative diff is given; its icon comes from the shared iconId
            // placeholder.
            Text(
                text = veryGoodTemplate,
                style = AppTheme.typography.bodyText,
                inlineContent = inlineContent,

                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            // Strips its own looked-up prefix before exposing the text to
                            // accessibility services.
                            text =
                                AnnotatedString(veryGoodTemplate.removePrefix(StringLookup.get(3678)).toString())
                        }
            )
        }

        // Independent of the block above: it runs whenever a positive diff is given, so both
        // paragraphs appear when both diffs are non-null.
        if (faceThresholdPositiveDiff != null) {
            // Locates the first '%' in the unformatted template to find where the inserted value
            // begins in the formatted text.
            val faceOkPercent = stringResource(StringIds3.faceThresholdPositiveHint).indexOf('%')
            val faceThresholdPositiveText = stringResource(StringIds3.faceThresholdPositiveHint, faceThresholdPositiveDiff)
            val veryGoodTemplate =
                buildAnnotatedString {
                    withStyle(
                        ParagraphStyle(
                            textIndent = TextIndent(restLine = AppDimensions.emSizeThreeQuarters)
                        )
                    ) {
                        append(bulletText)
                        // Bolds the inserted value using the same [index, index + length) rule as
                        // the negative paragraph.
                        append(
                            AnnotatedString(
                                faceThresholdPositiveText,
                                listOf(
                                    AnnotatedString.Range(
                                        SpanStyle(fontWeight = FontWeight.Bold),
                                        faceOkPercent,
                                        faceOkPercent + faceThresholdPositiveDiff.length
                                    )
                                )
                            )
                        )
                        appendInlineContent(iconId)
                    }
                }

            Text(
                text = veryGoodTemplate,
                style = AppTheme.typography.bodyText,
                inlineContent = inlineContent,

                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            // Accessibility text for the positive paragraph, with its looked-up
                            // prefix removed if present.
                            text =
                                AnnotatedString(veryGoodTemplate.removePrefix(StringLookup.get(3656)).toString())
                        }
            )
        }

        // Read here: the withStyle block below can't call composables.
        val avoidOutdoorHint = stringResource(StringIds3.avoidOutdoorHint)
        // Last paragraph in the column. It has a bullet and text only, with no icon.
        val avoidOutdoorTemplate =
            buildAnnotatedString {
                withStyle(
                    ParagraphStyle(
                        textIndent = TextIndent(restLine = AppDimensions.emSizeThreeQuarters)
                    )
                ) {
                    append(bulletText)
                    append(avoidOutdoorHint)
                }
            }
        Text(
            avoidOutdoorTemplate,
            style = AppTheme.typography.bodyText,
            inlineContent = inlineContent,

            modifier =
                Modifier
                    .fillMaxWidth()
                    .semantics {
                        // Non-merging semantics, as with the other paragraphs that have no
                        // placeholders.
                        text = AnnotatedString(avoidOutdoorTemplate.removePrefix(StringLookup.get(3710)).toString())
                    }
        )
    }
}
