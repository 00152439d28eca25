package com.welrora.vision.internal

import detection.ApiClient
import detection.FaceData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Base of the face detectors: runs the detection [client] on a frame and hands the faces it found
 * to the subclass's mapper. [playServices] tells whether Google Play services are available.
 */
internal abstract class ActionButton(
    private val client: ApiClient,
    protected val playServices: ConfirmationStatusSerializer
) : Detector<DetectionInput, List<DocumentRequest.FaceDetection>> {

    /**
     * Suspends until the client's task completes. On success the result is the faces, in
     * detection order, mapped through [transform]; a failure is passed through as it is.
     */
    protected suspend fun <T> awaitDetection(
        input: DetectionInput,
        transform: (List<FaceData>) -> T
    ): T = suspendCoroutine { cont ->
        client.process(input.image)
            .addOnSuccessListener { faces -> cont.resume(transform(faces)) }
            .addOnFailureListener { e -> cont.resumeWithException(e) }
    }

    override fun close() {
        client.close()
    }
}
