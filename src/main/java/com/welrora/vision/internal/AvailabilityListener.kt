package com.welrora.vision.internal

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes with true when cameraId is available or on any access-priority change, and with false
 * when it is unavailable. It unregisters itself first so that later events are not delivered.
 */
internal class AvailabilityListener(
    private val cameraId: String,
    private val controller: CameraController,
    private val continuation: CancellableContinuation<Boolean>,
) : CameraManager.AvailabilityCallback() {
    /**
     * A priority change may affect any camera, so it is treated as a reason to retry.
     */
    override fun onCameraAccessPrioritiesChanged() {
        controller.cameraManager.unregisterAvailabilityCallback(this)
        continuation.resume(true)
    }

    override fun onCameraAvailable(id: String) {
        if (id == cameraId) {
            controller.cameraManager.unregisterAvailabilityCallback(this)
            continuation.resume(true)
        }
    }

    override fun onCameraUnavailable(id: String) {
        if (id == cameraId) {
            controller.cameraManager.unregisterAvailabilityCallback(this)
            continuation.resume(false)
        }
    }
}
