/*
 * Renders a column of bulleted, partly bold paragraphs about a secret key name and, when given, a
 * latitude and a longitude. Most paragraphs are built the same way: a hanging-indent paragraph
 * style is pushed, a shared bullet is appended, a string resource is formatted, and bold spans are
 * placed at offsets found by searching the raw, unformatted resource text. Each result goes into a
 * full-width Text whose accessibility text is the plain string with a decoded prefix removed. The
 * latitude and longitude paragraphs appear only when their argument is non-null.
 */
package app.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import app.strings.StringDecoder
import app.strings.StringIds3
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * secretKeyName is shown verbatim. When lat and lon are non-null, each is inserted into its own
 * resource string, and together they also choose the wording of the second paragraph.
 */
@Composable
fun showKeyInfo(
    secretKeyName: String, modifier: Modifier = Modifier,
    lat: String? = null, lon: String? = null
) {
    // Children stack top to bottom in call order, spaced by getSizeDp8 and aligned to the start
    // edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimensions.getSizeDp8()),
        horizontalAlignment = Alignment.Start
    ) {
        // One bullet string is decoded once and reused as the first characters of every paragraph
        // except the centered key name.
        val bullet = StringDecoder.decode(5832)
        val emptyWithIdent =
            buildAnnotatedString {
                // The first line starts at zero and wrapped lines start three quarters of an em
                // in, so continuation lines clear the bullet.
                val indent = TextIndent(0.sp, AppDimensions.getEmSizeThreeQuarters())
                pushStyle(ParagraphStyle(textIndent = indent))
                // Bold ranges are located through markers in the unformatted resource text
                val keyNameIndx = stringResource(StringIds3.keyInfoIntro).indexOf('%')
                append(bullet)
                // Formatting replaces the placeholder with the highlight resource text. The text
                // before the placeholder does not change, so keyNameIndx found in the raw text is
                // also where the highlight starts in formatted.
                val formatted = stringResource(
                    StringIds3.keyInfoIntro,
                    stringResource(StringIds3.keyInfoHighlight)
                )
                val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
                // Example: if the placeholder sits at index 12 and the highlight text has 5
                // characters, the bold range covers indices 12 to 17 of formatted.
                val keyNameEnd = stringResource(StringIds3.keyInfoHighlight).length + keyNameIndx
                // The range is relative to formatted. Appending an AnnotatedString after the
                // bullet shifts its spans by the bullet's length, so the bold still lands on the
                // highlight word.
                append(
                    AnnotatedString(
                        formatted,
                        listOf(AnnotatedString.Range(boldStyle, keyNameIndx, keyNameEnd))
                    )
                )
                // Closes the paragraph style opened above, keeping the builder's push and pop
                // balanced.
                pop()
            }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    // toString drops all spans and keeps only the characters. The decoded prefix
                    // is removed before this plain text replaces what accessibility services read
                    // for the merged node.
                    text = AnnotatedString(
                        emptyWithIdent
                            .removePrefix(StringDecoder.decode(12804))
                            .toString()
                    )
                }
                .testTag(
                    StringDecoder.decode(5833)
                ),
            text = emptyWithIdent,
            style = AppTheme.getTypography().bodyText()
        )

        val ident = buildAnnotatedString {
            val indent = TextIndent(0.sp, AppDimensions.getEmSizeThreeQuarters())
            pushStyle(ParagraphStyle(textIndent = indent))
            // markerStart is the position of one decoded marker in the raw details text; it gets a
            // one-character bold range below.
            val markerStart = stringResource(StringIds3.keyInfoDetails).indexOf(StringDecoder.decode(5834))
            // The highlight position comes from another decoded marker in the raw text, moved back
            // by 3 before being applied to the formatted string.
            val highlightStart =
                stringResource(StringIds3.keyInfoDetails).indexOf(StringDecoder.decode(5835)) - 3
            append(bullet)
            val formatted = stringResource(
                StringIds3.keyInfoDetails,
                if (lat != null) {
                    if (lon != null) StringDecoder.decode(5836) else StringDecoder.decode(5837)
                } else {
                    StringDecoder.decode(5838)
                },
                stringResource(StringIds3.keyInfoHighlight)
            )
            // This bold span covers exactly one character, from markerStart to markerStart + 1.
            val markerRange = AnnotatedString.Range(
                SpanStyle(fontWeight = FontWeight.Bold),
                markerStart,
                markerStart + 1
            )
            val highlightStyle = SpanStyle(fontWeight = FontWeight.Bold)
            // Example: a highlightStart of 20 and a 5-character highlight give a bold range from
            // 20 to 25 of formatted.
            val highlightEnd = stringResource(StringIds3.keyInfoHighlight).length + highlightStart
            append(
                AnnotatedString(
                    formatted,
                    listOf(
                        markerRange,
                        AnnotatedString.Range(highlightStyle, highlightStart, highlightEnd)
                    )
                )
            )
            pop()
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    text = AnnotatedString(
                        ident
                            .removePrefix(StringDecoder.decode(12786))
                            .toString()
                    )
                },
            text = ident,
            style = AppTheme.getTypography().bodyText()
        )

        // Follows the intro paragraph's pattern: the bold highlight starts where the first '%'
        // appears in the raw usage text.
        buildAnnotatedString {
            val indent = TextIndent(0.sp, AppDimensions.getEmSizeThreeQuarters())
            pushStyle(ParagraphStyle(textIndent = indent))
            val highlightStart = stringResource(StringIds3.keyInfoUsage).indexOf('%')
            append(bullet)
            val formatted = stringResource(
                StringIds3.keyInfoUsage,
                stringResource(StringIds3.keyInfoHighlight)
            )
            val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
            val highlightEnd = stringResource(StringIds3.keyInfoHighlight).length + highlightStart
            append(
                AnnotatedString(
                    formatted,
                    listOf(AnnotatedString.Range(boldStyle, highlightStart, highlightEnd))
                )
            )
            pop()
        }
            .let { ident ->
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            // Unlike the first two paragraphs, this semantics block does not merge
                            // descendants; it still strips a decoded prefix from the plain text.
                            text =
                                AnnotatedString(ident.removePrefix(StringDecoder.decode(12783)).toString())
                        },
                    text = ident,
                    style = AppTheme.getTypography().bodyText()
                )
            }

        // The key itself, centered and read out one character at a time
        buildAnnotatedString {
            // Centered alignment with no hanging indent, and no bullet is appended to this
            // paragraph.
            val justifyCenter: TextAlign = TextAlign.Center
            pushStyle(
                ParagraphStyle(
                    textAlign = justifyCenter,
                )
            )
            // The key name is the whole paragraph text, bold and at the large text size.
            val boldKeyName = AnnotatedString(
                text = secretKeyName,
                spanStyle = SpanStyle(
                    fontSize = AppDimensions.getTextSizeLarge(),
                    fontWeight = FontWeight.Bold
                ),
            )
            append(boldKeyName)
            pop()
        }
            .let { ident ->
                Text(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = AppDimensions.getSizeDp12()
                        )
                        .semantics {
                            // chunked(1) splits the key into one-character strings, and
                            // joinToString puts the decoded separator between them. For "AB12",
                            // the four pieces "A", "B", "1" and "2" are joined with three
                            // separators.
                            text = AnnotatedString(
                                secretKeyName.chunked(1).joinToString(StringDecoder.decode(15233))
                            )
                        },
                    text = ident,
                    style = AppTheme.getTypography().bodyText()
                )
            }

        // Shown only when lat is non-null; inside this block lat is smart-cast to String.
        if (lat != null) {
            buildAnnotatedString {
                val indent = TextIndent(0.sp, AppDimensions.getEmSizeThreeQuarters())
                pushStyle(ParagraphStyle(textIndent = indent))
                // latIndex is where a decoded marker sits in the raw latitude text. The bold range
                // starting there spans lat.length characters, covering the inserted latitude.
                val latIndex = stringResource(StringIds3.keyInfoLatitude).indexOf(StringDecoder.decode(5839))
                // The second bold range starts at another marker's raw index, shifted by
                // lat.length - 4 because lat is substituted earlier in the string. For a
                // 7-character lat such as "51.5074", the shift is 3.
                val highlightIndex =
                    stringResource(StringIds3.keyInfoLatitude).indexOf(StringDecoder.decode(5840)) +
                        (lat.length - 4)
                append(bullet)
                val formatted = stringResource(
                    StringIds3.keyInfoLatitude,
                    lat,
                    stringResource(StringIds3.keyInfoHighlight)
                )
                val latRange = AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    latIndex,
                    lat.length + latIndex
                )
                val highlightStyle = SpanStyle(fontWeight = FontWeight.Bold)
                // The highlight ends at its start plus the highlight text's length, so a shifted
                // start moves the whole range with it.
                val highlightEnd = stringResource(StringIds3.keyInfoHighlight).length + highlightIndex
                append(
                    AnnotatedString(
                        formatted,
                        listOf(
                            latRange,
                            AnnotatedString.Range(highlightStyle, highlightIndex, highlightEnd)
                        )
                    )
                )
                pop()
            }
                .let { ident ->
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = true) {
                                text = AnnotatedString(
                                    ident
                                        .removePrefix(StringDecoder.decode(15213))
                                        .toString()
                                )
                            },
                        text = ident,
                        style = AppTheme.getTypography().bodyText()
                    )
                }
        }

        // Mirrors the latitude paragraph using lon: bold covers the inserted longitude, and the
        // highlight is shifted by lon.length - 4. For a 6-character lon, the shift is 2.
        if (lon != null) {
            buildAnnotatedString {
                val indent = TextIndent(0.sp, AppDimensions.getEmSizeThreeQuarters())
                pushStyle(ParagraphStyle(textIndent = indent))
                // lonIndex comes from the raw longitude text, and the inserted lon occupies
                // lonIndex up to lonIndex + lon.length in formatted.
                val lonIndex = stringResource(StringIds3.keyInfoLongitude).indexOf(StringDecoder.decode(5841))
                val highlightIndex =
                    stringResource(StringIds3.keyInfoLongitude).indexOf(StringDecoder.decode(5842)) +
                        (lon.length - 4)
                append(bullet)
                val formatted = stringResource(
                    StringIds3.keyInfoLongitude,
                    lon,
                    stringResource(StringIds3.keyInfoHighlight)
                )
                val lonRange = AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    lonIndex,
                    lon.length + lonIndex
                )
                val highlightStyle = SpanStyle(fontWeight = FontWeight.Bold)
                val highlightEnd = stringResource(StringIds3.keyInfoHighlight).length + highlightIndex
                append(
                    AnnotatedString(
                        formatted,
                        listOf(
                            lonRange,
                            AnnotatedString.Range(highlightStyle, highlightIndex, highlightEnd)
                        )
                    )
                )
                pop()
            }
                .let { ident ->
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics(mergeDescendants = true) {
                                text = AnnotatedString(
                                    ident
                                        .removePrefix(StringDecoder.decode(15260))
                                        .toString()
                                )
                            },
                        text = ident,
                        style = AppTheme.getTypography().bodyText()
                    )
                }
        }

        // The closing paragraph is the bullet plus the closing resource text, with no bold ranges
        // and no formatting arguments.
        buildAnnotatedString {
            val indent = TextIndent(0.sp, AppDimensions.getEmSizeThreeQuarters())
            pushStyle(ParagraphStyle(textIndent = indent))
            append(bullet)
            append(stringResource(StringIds3.keyInfoClosing))
            pop()
        }
            .let { ident ->
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics {
                            // The plain text minus a decoded prefix becomes the spoken text. Like
                            // the usage paragraph, this node does not merge descendants.
                            text = AnnotatedString(
                                ident
                                    .removePrefix(StringDecoder.decode(15247))
                                    .toString()
                            )
                        },
                    text = ident,
                    style = AppTheme.getTypography().bodyText()
                )
            }
    }
}
