// Stand-in for ML Kit text recognition's result type Text, which no registry serves here. Only the
// parts the in-tree detection root builder reads: blocks, their lines, the lines' words (elements),
// each with its text and box.
package com.google.mlkit.vision.text

import android.graphics.Rect

/** The text recognised in one frame. */
class Text(
    /** The blocks of text, in reading order. */
    val textBlocks: List<TextBlock>,
) {
    /** A block of text: its lines. */
    class TextBlock(val lines: List<Line>)

    /** One line of text, its box (null when not known) and its words. */
    class Line(val text: String, val boundingBox: Rect?, val elements: List<Element>)

    /** One word of a line and its box (null when not known). */
    class Element(val text: String, val boundingBox: Rect?)
}
