/*
 * Turns capture-session configuration into the result of createCaptureSession's coroutine:
 * onConfigured resumes it with the session, and onConfigureFailed resumes it with a
 * SessionConfigureException built from the device id. The plain Continuation has no isActive
 * check, so each callback resumes it without any condition.
 */
package com.welrora.vision.internal

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import errors.SessionConfigureException
import app.strings.bk_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CaptureSessionCallback(
    private val continuation: Continuation<CameraCaptureSession>,
    private val device: CameraDevice
) : CameraCaptureSession.StateCallback() {
    override fun onConfigured(session: CameraCaptureSession) {
        continuation.resume(session)
    }

    override fun onConfigureFailed(session: CameraCaptureSession) {
        val msg = bk_2.a(24817) + device.id + bk_2.a(24818)
        continuation.resumeWithException(SessionConfigureException(msg))
    }
}
