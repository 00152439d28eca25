/*
 * Wraps the detector's callback-based process task in a suspending call. On success, the result is
 * built into a detection root, corrected against the image size and passed through the caller's
 * transform. On failure, DetectionFailureListener reads this instance's policy and Play services
 * state.
 */
package com.welrora.vision.internal

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class MlKitDetector(
    private val detector: S3.c,
    private val rootBuilder: DetectionRootBuilder,
    private val corrector: TextCorrector,
    internal val playServices: PlayServices,
    internal val failurePolicy: ErrorPolicy = ErrorPolicy.FAIL
) : TextDetectorBase() {

    enum class ErrorPolicy {
        FAIL, DISABLE
    }

    override suspend fun awaitDetection(
        input: DetectionInput,
        transform: (FaceState.OcrBlock) -> List<FaceState>
    ): List<FaceState> = suspendCoroutine { cont ->
        detector.process(input.image)
            .addOnSuccessListener { visionText ->
                corrector.correct(rootBuilder.buildDetectionRoot(visionText!!), input.image.size)
                    .let(transform).let(cont::resume)
            }
            .addOnFailureListener(DetectionFailureListener(cont, this))
    }

    override fun close() {
        detector.close()
    }
}
