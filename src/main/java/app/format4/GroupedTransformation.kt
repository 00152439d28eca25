/*
 * Splits text into fixed-size chunks divided by one character, in two ways. create inserts the
 * separator into the displayed text and pairs it with GroupOffsetMapping for cursor positions.
 * apply leaves the characters unchanged and marks each chunk boundary with a SuffixSpan instead.
 */
package app.format4

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import textspans.SuffixSpan

class GroupedTransformation(
    private val chunkSize: Int,
    private val separator: Char
) : SpannableHandler, TransformationProvider {

    /**
     * Reports SuffixSpan as the span class that apply attaches.
     */
    override fun getType(): Class<SuffixSpan> = SuffixSpan::class.java

    override fun create(): VisualTransformation = VisualTransformation { text ->
        val grouped = text.chunked(chunkSize)
            .joinToString(separator.toString())

        TransformedText(
            AnnotatedString(grouped),
            GroupOffsetMapping(
                original = text,
                groupSize = chunkSize,
                separator = separator
            )
        )
    }


    override fun apply(
        ssb: SpannableStringBuilder,
    ) {
        // An empty string yields no chunks and stops here, and dropLast(1) skips the final chunk
        // so no separator trails the text.
        ssb.toString().chunked(chunkSize).ifEmpty { null }?.dropLast(1)?.forEachIndexed { index, _ ->
            // the separator span sits on the last character of each chunk
            val start = index * chunkSize + chunkSize - 1
            // For chunkSize 4, start is 3 for the first chunk and 7 for the second, so each span
            // covers exactly one character.
            val end = start + 1
            // Any exception from setSpan is caught and dropped, so the loop still handles later
            // chunks.
            runCatching {
                ssb.setSpan(
                    SuffixSpan(separator.toString()),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    class GroupOffsetMapping(
        @Suppress("unused") private val original: AnnotatedString,
        private val groupSize: Int,
        @Suppress("unused") private val separator: Char
    ) : OffsetMapping {

        override fun originalToTransformed(offset: Int): Int {
            if (offset == 0) return 0
            // A separator is counted only once a full group lies before the offset: with groupSize
            // 4, offset 4 stays 4 and offset 5 becomes 6.
            val separators = (offset - 1) / groupSize
            return offset + separators
        }

        override fun transformedToOriginal(offset: Int): Int {
            if (offset == 0) return 0
            // Each group plus its separator spans groupSize + 1 transformed positions, so with
            // groupSize 4, transformed 5 maps back to 4.
            val separators = offset / (groupSize + 1)
            return offset - separators
        }
    }

    companion object {
        fun createSpaced() = GroupedTransformation(
            chunkSize = 4,
            separator = ' '
        )
        
        fun createDashed() = GroupedTransformation(
            chunkSize = 2,
            separator = '-'
        )
    }
}
