/*
 * Converts an HTML string into an Android Spanned or a Compose AnnotatedString. fromHtml applies
 * cleanHtml's regex replacements, then wrapBlockTags, parses the result with HtmlCompat in legacy
 * mode and removes trailing '\n' characters. A BlockTagHandler is attached only when a Density is
 * supplied. htmlToAnnotated calls fromHtml without a density and copies only bold and italic
 * StyleSpans into the AnnotatedString.
 */
package app.text.html

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.core.text.HtmlCompat
import app.strings.StringLookup

object HtmlConverter {
    /**
     * Trims the input and then wraps it according to how it begins. Input starting with either the
     * 29390 or the 29391 string gets the 29395/29396 pair, input starting with the 29392 string
     * gets the 29393/29394 pair, and anything else is returned trimmed but unwrapped.
     */
    private fun wrapBlockTags(html: String): String {
        var wrapped = html.trim()
        if (wrapped.startsWith(StringLookup.get(29390)) || wrapped.startsWith(StringLookup.get(29391)))
            wrapped = StringLookup.get(29395) + wrapped + StringLookup.get(29396)
        else if (wrapped.startsWith(StringLookup.get(29392)))
            wrapped = StringLookup.get(29393) + wrapped + StringLookup.get(29394)
        return wrapped
    }

    private fun cleanHtml(html: String) : String {
        // Six regex replacements run in order, each on the result of the one before, so a later
        // pattern sees text already rewritten by the earlier ones.
        return html
            .replace(Regex(StringLookup.get(29397)), StringLookup.get(29398))
            .replace(Regex(StringLookup.get(29399)), StringLookup.get(29400))
            .replace(Regex(StringLookup.get(29401)), StringLookup.get(29402))
            .replace(Regex(StringLookup.get(29403)), StringLookup.get(29404))
            .replace(Regex(StringLookup.get(29405)), StringLookup.get(29406))
            .replace(Regex(StringLookup.get(29407)), StringLookup.get(29408))
    }

    private fun spannedToAnnotated(spanned: Spanned): AnnotatedString {
        return AnnotatedString.Builder().apply {
            append(spanned.toString())
            // Spans of every type are fetched, but only StyleSpans are translated. Other span
            // types are dropped, while the plain text they covered is kept.
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)
            for (span in spans) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> {
                        // Any other StyleSpan style, such as Typeface.NORMAL, adds nothing.
                        when (span.style) {
                            Typeface.BOLD -> addStyle(
                                SpanStyle(fontWeight = FontWeight.Bold),
                                start,
                                end
                            )
                            Typeface.ITALIC -> addStyle(
                                SpanStyle(fontStyle = FontStyle.Italic),
                                start,
                                end
                            )
                            Typeface.BOLD_ITALIC -> addStyle(
                                SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic),
                                start,
                                end
                            )
                        }
                    }
                }
            }
        }.toAnnotatedString()
    }

    private fun trimTrailingNewlines(builder: SpannableStringBuilder): SpannableStringBuilder {
        // Counts the trailing '\n' characters on a String copy and then deletes that many
        // characters from the end of the builder in place. For example, "ab\n\n" gives 2 and
        // leaves "ab" with its spans.
        var length = 0
        var text = builder.toString()
        while (text.endsWith('\n')) {
            text = text.dropLast(1)
            length++
        }
        return builder.delete(builder.length - length, builder.length)
    }

    /**
     * With a null density no tag handler is passed, so no indent or TTS spans are produced. The
     * cast expects HtmlCompat to return a SpannableStringBuilder.
     */
    fun fromHtml(html: String, density: Density? = null): Spanned {
        return trimTrailingNewlines(
            HtmlCompat.fromHtml(
                wrapBlockTags(cleanHtml(html)),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                density?.let { BlockTagHandler(it) }
            ) as SpannableStringBuilder
        )
    }
    /**
     * No density is given, so the result never carries block indentation: only the text plus its
     * bold and italic ranges.
     */
    fun htmlToAnnotated(html: String): AnnotatedString {
        return spannedToAnnotated(fromHtml(html))
    }
}
