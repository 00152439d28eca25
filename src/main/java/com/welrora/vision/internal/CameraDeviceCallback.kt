/*
 * Turns CameraDevice state changes into the outcome of the coroutine suspended in openCamera.
 * onOpened resumes it with the device. Disconnect, error and close each resume it with
 * CameraOpenException, but only while the continuation is still active, so an event that comes
 * after the device opened, or after cancellation, is ignored.
 */
package com.welrora.vision.internal

import android.hardware.camera2.CameraDevice
import errors.CameraOpenException
import app.strings.bk_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CameraDeviceCallback(
    private val cameraId: String,
    private val continuation: CancellableContinuation<CameraDevice>,
) : CameraDevice.StateCallback() {
    override fun onOpened(device: CameraDevice) {
        continuation.resume(device)
    }

    override fun onDisconnected(device: CameraDevice) {
        if (continuation.isActive) {
            val exception = CameraOpenException()
            continuation.resumeWithException(exception)
        }
    }

    override fun onError(device: CameraDevice, errorCode: Int) {
        // Each StateCallback error constant selects its own message resource, and any other code
        // falls back to a default. The message then joins these parts with cameraId and the raw
        // errorCode.
        val error = when (errorCode) {
            ERROR_CAMERA_IN_USE -> bk_2.a(25028)
            ERROR_MAX_CAMERAS_IN_USE -> bk_2.a(25027)
            ERROR_CAMERA_DISABLED -> bk_2.a(25026)
            ERROR_CAMERA_DEVICE -> bk_2.a(25025)
            ERROR_CAMERA_SERVICE -> bk_2.a(25024)
            else -> bk_2.a(25023)
        }

        val msg =
            bk_2.a(25029) + cameraId + bk_2.a(25030) + errorCode + bk_2.a(25031) + error
        val exception = CameraOpenException(msg)
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }

    override fun onClosed(device: CameraDevice) {
        val msg = bk_2.a(25019) + cameraId + bk_2.a(25020)
        val exception = CameraOpenException(msg)
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }
}
