/*
 * Builds OCR line values from word boxes. merged flattens the words of several lines, toText joins
 * their texts with a separator and combines their boxes through toBox, and mrz pairs a line with a
 * record in a completed state.
 */
package com.welrora.vision.internal

import app.sdk.documents.BaseRecord
import app.strings.bk_2

fun List<FaceState.OcrLine>.merged(): FaceState.OcrLine {
    val words = mutableListOf<FaceState.OcrWordBox>()

    // A line whose word list is null adds no words.
    forEach { line ->
        words += line.lines ?: emptyList()
    }

    return words.toText()
}

fun FaceState.OcrLine.mrz(document: BaseRecord): FaceState.FaceCompleted {
    return FaceState.FaceCompleted(
        record = document,
        mrzLine = this
    )
}

fun List<FaceState.OcrWordBox>.toText(): FaceState.OcrLine {

    val text = joinToString(separator = bk_2.a(9021)) {
        it.text
    }

    val boxes = map { wordBox ->
        wordBox.box
    }

    val box = boxes.toBox()

    return FaceState.OcrLine(
        text = text,
        box = box,
        lines = this,
    )
}
