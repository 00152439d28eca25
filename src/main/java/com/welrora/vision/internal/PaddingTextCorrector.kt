/*
 * Pads each OCR line of a block with '<' up to the longest line's length, after substituting
 * spaces and '«' characters. Returns a new block that keeps each line's box and sub-lines.
 * maxLength is measured on each text after a replacement, and an empty block gives 0 and an empty
 * result.
 */
package com.welrora.vision.internal

import android.util.Size
import app.strings.bk_2

internal class PaddingTextCorrector : TextCorrector {

    override fun correct(block: FaceState.OcrBlock, previewSize: Size): FaceState.OcrBlock {
        val maxLength = block.texts.maxOfOrNull { item ->
            item.text
                .replace(bk_2.a(34448), bk_2.a(34449)).length
        } ?: 0

        // Example: with maxLength 5, the text "ABC" containing no space or '«' becomes "ABC<<". A
        // line already at maxLength gets no padding.
        return block.texts.map { line ->
            val text = buffer.run {

                clear() // Clear last loop data

                append(line.text)

                forEachIndexed { i, char ->

                    if (char == ONE_SPACE) {
                        replace(i, i + 1, bk_2.a(34452))
                    }

                    // The replacement chosen depends on whether the buffer is still shorter than
                    // maxLength at that point.
                    if (char == OPEN_CHEVRONS) {
                        replace(
                            i,
                            i + 1,
                            if (length < maxLength) bk_2.a(34453) else bk_2.a(34454)
                        )
                    }

                    while (length < maxLength) {
                        append('<')
                    }
                }

            }.toString()

            FaceState.OcrLine(text = text, box = line.box, lines = line.lines)
        }.let { FaceState.OcrBlock(it) }
    }

    /**
     * One builder is reused for every line of every call rather than being allocated per line.
     */
    private val buffer = StringBuilder()

    companion object {
        const val OPEN_CHEVRONS: Char = '«'
        const val ONE_SPACE: Char = ' '
    }
}
