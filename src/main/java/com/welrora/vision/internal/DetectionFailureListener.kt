/*
 * Turns an ML Kit task failure into the exception that resumes the suspended detection: a disabled
 * marker first, then a missing-model error, then a Play services error, and otherwise the original
 * exception.
 */
package com.welrora.vision.internal

import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.common.MlKitException
import app.scan2.ScanError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class DetectionFailureListener(
    private val continuation: Continuation<List<FaceState>>,
    private val outer: MlKitDetector
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        val nested = when {
            // The policy is checked first, so DISABLE hides every underlying cause.
            outer.failurePolicy == MlKitDetector.ErrorPolicy.DISABLE -> DetectionErrors.Disabled
            e is MlKitException && e.errorCode == MlKitException.UNAVAILABLE -> DetectionErrors.Failure(
                errors = listOf(ScanError.RECOGNITION_MODELS_NOT_DOWNLOADED)
            )
            !outer.playServices.get() -> DetectionErrors.Failure(
                errors = listOf(ScanError.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE)
            )
            else -> e
        }
        continuation.resumeWithException(nested)
    }
}
