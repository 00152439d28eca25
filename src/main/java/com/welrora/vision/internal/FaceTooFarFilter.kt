/*
 * Reports faces that are too far from the camera: each request's face box area is divided by the
 * content detection area, and each ratio below 0.2 yields one FACE_TOO_FAR, so the list is empty
 * when no face is small enough.
 */
package com.welrora.vision.internal

import app.sdk.faces.FaceQuality

internal class FaceTooFarFilter(var dataSource: ContentSource) :

    ScannerStep<List<DocumentRequest>, List<FaceQuality>> {

    override suspend fun process(request: List<DocumentRequest>): List<FaceQuality> {

        // Fetched once per call, so every face is compared against the same content area.
        val area = dataSource.contentDetectionArea()

        return request
            .asSequence()
            .map(FaceBoxExtractor)
            .map { it.area() to area.area() }
            .map(AreaRatio)
            .filter(RatioThreshold)
            .map(FarFaceStatusMapper)
            .toList()
    }

    private object FaceBoxExtractor : (DocumentRequest) -> CropArea {
        override fun invoke(detection: DocumentRequest) = detection.faceBox
    }

    private object AreaRatio : (Pair<Int, Int>) -> Float {
        /**
         * Float division keeps the fraction: 1500 / 10000 gives 0.15, which passes the threshold.
         * A zero content area gives Infinity or NaN, and the threshold rejects both.
         */
        override fun invoke(pair: Pair<Int, Int>) = pair.first / pair.second.toFloat()
    }

    private object RatioThreshold : (Float) -> Boolean {
        // A face covering less than a fifth of the content area counts as too far away
        override fun invoke(ratio: Float) = ratio < 0.2
    }

    private object FarFaceStatusMapper : (Float) -> FaceQuality {
        override fun invoke(ratio: Float) = FaceQuality.FACE_TOO_FAR
    }

}
