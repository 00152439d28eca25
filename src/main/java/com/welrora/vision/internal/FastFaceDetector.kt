/*
 * Turns faces found by the detection client into FaceDetection values: detect passes its input to
 * the inherited awaitDetection along with a mapper that copies each face's box, eye-open flag and
 * coverage.
 */
package com.welrora.vision.internal

import android.graphics.Rect
import detection.ApiClient
import detection.FaceData

internal class FastFaceDetector(
    client: ApiClient,
    captureHandle: ConfirmationStatusSerializer
) : ActionButton(client, captureHandle) {

    private fun toFastDetections(faces: List<FaceData>): List<DocumentRequest.FaceDetection> {
        // One detection per face, in the client's order; an empty list maps to an empty list.
        return faces.map { item ->
            DocumentRequest.FaceDetection(
                faceBox = item.boundingBox().toFaceBox(),
                isEyeOpen = item.areEyesOpen(),
                faceBoxCoverage = item.faceBoxCoverage()
            )
        }
    }

    override suspend fun detect(input: DetectionInput): List<DocumentRequest.FaceDetection> {
        return awaitDetection(input) { faces -> toFastDetections(faces) }
    }

}

/** The face's box in frame pixels as a [CropArea], edge for edge. */
private fun Rect.toFaceBox(): CropArea = CropArea(left = left, top = top, right = right, bottom = bottom)
