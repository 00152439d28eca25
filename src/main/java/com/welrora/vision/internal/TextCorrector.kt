package com.welrora.vision.internal

import android.util.Size

/**
 * Rewrites the recognised text of a frame before it is parsed.
 */
internal interface TextCorrector {
    /** The corrected block for [block], read from a preview of [previewSize]. */
    fun correct(block: FaceState.OcrBlock, previewSize: Size): FaceState.OcrBlock
}
