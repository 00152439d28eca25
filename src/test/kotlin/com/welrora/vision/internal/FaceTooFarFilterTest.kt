package com.welrora.vision.internal

import app.sdk.faces.FaceQuality
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The selfie scan's distance check: a face covering less than a fifth of the content area is
 * reported too far, wherever it comes in the frame's list of faces.
 */
class FaceTooFarFilterTest {
    private fun face(side: Int) =
        DocumentRequest.FaceDetection(CropArea(0, 0, side, side), isEyeOpen = true, faceBoxCoverage = 1f)

    @Test
    fun aDistantFaceAfterACloseOneIsReportedTooFar() {
        val filter = FaceTooFarFilter(object : ContentSource {
            override fun contentDetectionArea() = CropArea(0, 0, 100, 100)
        })
        // 60x60 covers 0.36 of the area, 20x20 only 0.04.
        val result = runBlocking { filter.process(listOf(face(60), face(20))) }
        assertEquals(listOf(FaceQuality.FACE_TOO_FAR), result)
    }
}
