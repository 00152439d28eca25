package com.welrora.vision.internal

import com.google.mlkit.vision.text.Text

/**
 * Turns ML Kit's recognised text into the detection root the text detectors work on.
 */
internal class DetectionRootBuilder {

    /**
     * Every line of every block, in reading order, with its words. A line or word without a box
     * from ML Kit is left out, as it can't be placed in the frame.
     */
    fun buildDetectionRoot(text: Text): FaceState.OcrBlock {
        return text.textBlocks
            .flatMap { block -> block.lines }
            .mapNotNull { line ->
                line.boundingBox?.let { box ->
                    FaceState.OcrLine(
                        text = line.text,
                        box = box,
                        lines = line.elements.mapNotNull { element ->
                            element.boundingBox?.let { FaceState.OcrWordBox(element.text, it) }
                        }
                    )
                }
            }
            .let { FaceState.OcrBlock(it) }
    }
}
