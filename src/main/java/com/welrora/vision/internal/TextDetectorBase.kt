package com.welrora.vision.internal

import app.sdk.documents.BaseRecord

internal abstract class TextDetectorBase : Detector<DetectionInput, List<FaceState>> {

    abstract suspend fun awaitDetection(
        input: DetectionInput,
        mapFaces: (FaceState.OcrBlock) -> List<FaceState>
    ): List<FaceState>

    override suspend fun detect(input: DetectionInput): List<FaceState> {
        return awaitDetection(input, TextBlockMapper)
    }

    private object TextBlockMapper : (FaceState.OcrBlock) -> List<FaceState> {
        override fun invoke(block: FaceState.OcrBlock): List<FaceState> {
            // Lines whose text BaseRecord.parse reads become FaceCompleted, others are kept as
            // they are, so output has one entry per line in order.
            return block.texts.map { item ->
                BaseRecord
                    .parse(item.text)
                    ?.let { FaceState.FaceCompleted(it, item) }
                    ?: item
            }
        }

    }

}
