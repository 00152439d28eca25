package com.welrora.vision.internal

import android.graphics.Rect
import app.sdk.documents.BaseRecord

/**
 * What text detection found in one frame: text lines as read, or lines that parsed as a document's
 * machine-readable zone.
 */
sealed class FaceState {
    /** One recognised word and its box in the frame. */
    data class OcrWordBox(val text: String, val box: Rect)

    /** One recognised line: its [text], the [box] around it and the words it is made of. */
    data class OcrLine(
        val text: String,
        val box: Rect,
        val lines: List<OcrWordBox>?,
    ) : FaceState()

    /** The lines recognised in one frame, in reading order. */
    data class OcrBlock(val texts: List<OcrLine>)

    /** A line that parsed as the machine-readable zone of [record]. */
    data class FaceCompleted(
        val record: BaseRecord,
        val mrzLine: OcrLine,
    ) : FaceState()
}

/** The smallest box around every box of the list; an empty box for an empty list. */
fun List<Rect>.toBox(): Rect = Rect().also { union -> forEach(union::union) }
