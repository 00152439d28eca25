/*
 * Opens a camera, starts a preview session on the given surfaces and later moves its metering area
 * on request. initializeCamera must run first: it stores the surfaces, resolves the camera id,
 * waits on the main dispatcher until that camera reports available, opens the device, creates a
 * capture session and builds the focus calculator and PreviewSession. changeFocusArea depends on
 * the state set there and returns early while the session or surfaces are still null. Failures
 * other than fatal JVM errors are passed to k_2.b_2 instead of being thrown.
 */
package com.welrora.vision.internal

import android.annotation.SuppressLint
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.MeteringRectangle
import android.os.Handler
import android.view.Surface
import errors.MissingCameraIdException
import mrz.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

internal class CameraController(
    val cameraManager: CameraManager,
    private val handler: Handler,
    private val settings: CameraConfig,
) {
    private lateinit var cameraId: String
    private lateinit var focusCalculator: CameraFocusAreaCalculator

    private var meteringArea: MeteringRectangle? = null
    private var cameraDevice: CameraDevice? = null
    private var previewSession: PreviewSession? = null

    private var surfaces: List<Surface>? = null

    /**
     * The surfaces are stored before anything can fail, so after a failed start previewSession
     * stays null and changeFocusArea still returns early. A null settings.cameraId throws
     * MissingCameraIdException, which the catch below hands to k_2.b_2.
     */
    internal suspend fun initializeCamera(surfaces: List<Surface>) = try {
        this.surfaces = surfaces
        cameraId = settings.cameraId ?: throw MissingCameraIdException

        // Each step suspends until its callback resumes it, so the device exists before the
        // session is built and the session exists before PreviewSession is set up.
        withContext(Dispatchers.Main) {
            waitCameraCanOpen(cameraId)
            cameraDevice = openCamera(cameraManager, cameraId)
            val captureSession = createCaptureSession(cameraDevice!!, surfaces)

            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            focusCalculator = CameraFocusAreaCalculator(characteristics)

            previewSession = PreviewSession(
                session = captureSession,
                characteristics = characteristics,
                device = cameraDevice!!,
                mode = settings.supportedCameraTemplate,
                handler = handler,
            ).also { it.setup(cameraId, surfaces) }
        }
        k_2.c(Unit)
    } catch (e: Throwable) {
        // Fatal errors are rethrown, any other failure is returned.
        if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException || e is LinkageError) {
            throw e
        }
        k_2.b_2(e)
    }

    @SuppressLint("MissingPermission")
    private suspend fun openCamera(manager: CameraManager, cameraId: String) = suspendCancellableCoroutine<CameraDevice> { continuation ->
        manager.openCamera(cameraId, CameraDeviceCallback(cameraId, continuation), handler)
    }

    private suspend fun createCaptureSession(device: CameraDevice, list: List<Surface>) = suspendCoroutine<CameraCaptureSession> { continuation ->
        device.createCaptureSession(list, CaptureSessionCallback(continuation, device), handler)
    }

    private suspend fun canOpen(cameraId: String) = suspendCancellableCoroutine<Boolean> { continuation ->
        val listener = AvailabilityListener(cameraId, this, continuation)

        // This is attached before the callback is registered, so a cancelled wait always removes
        // the listener.
        continuation.invokeOnCancellation {
            cameraManager.unregisterAvailabilityCallback(listener)
        }

        // The listener resumes once the camera's availability is reported.
        cameraManager.registerAvailabilityCallback(listener, handler)
    }


    /**
     * tailrec turns the recursion into a loop, so a camera that stays unavailable is polled every
     * 50 ms with no retry limit and no stack growth.
     */
    private tailrec suspend fun waitCameraCanOpen(cameraId: String) {
        if (canOpen(cameraId)) return

        delay(50)
        waitCameraCanOpen(cameraId)
    }

    /**
     * Only the device is closed; previewSession, surfaces and meteringArea keep their values.
     */
    internal fun closeCamera() {
        cameraDevice?.close()
    }

    internal fun changeFocusArea(previewSize: Rect, cameraRegion: Rect) {
        Logger.debug {
            """changeFocusArea:
            |   previewSize: $previewSize
            |   cameraRegion: $cameraRegion
            """.trimMargin()
        }

        val session = previewSession
        val surfaceList = surfaces

        // Verify if the previewWindow size and camera region size have been select otherwise return.
        if (previewSize.isEmpty || cameraRegion.isEmpty || session == null || surfaceList == null) {
            return
        }

        // The calculator may return null, which leaves the current area in place.
        val meteringArea = focusCalculator.calculateFocusArea(cameraRegion, previewSize, settings.orientationHint)

        Logger.debug { "changeFocusArea: meteringArea: $meteringArea" }

        // An area equal to the stored one skips the session setup.
        if (meteringArea != null && meteringArea != this.meteringArea) {
            this.meteringArea = meteringArea
            session.setup(cameraId, surfaceList, meteringArea)
        }
    }
}
