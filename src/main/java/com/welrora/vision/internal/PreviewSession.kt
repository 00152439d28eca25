/*
 * Keeps an open camera2 capture session streaming a repeating request to the given surfaces. Each
 * setup call stops any running repeating request, builds a new one from the template that matches
 * the capture mode, turns on continuous-picture autofocus, and adds an autofocus region only when
 * the device reports AF region support and a rectangle is passed. Capture callbacks run on the
 * supplied handler.
 */
package com.welrora.vision.internal

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.os.Handler
import android.view.Surface
import com.welrora.vision.internal.CameraConfig.CaptureMode

internal class PreviewSession(
    private val session: CameraCaptureSession,
    private val characteristics: CameraCharacteristics,
    private val device: CameraDevice,
    private val mode: CaptureMode,
    private val handler: Handler
) {

    /**
     * Picks TEMPLATE_PREVIEW for PREVIEW and TEMPLATE_RECORD for RECORDING, then adds each surface
     * as a target; camera2 expects these to be outputs the session was configured with.
     */
    private fun createCaptureRequestBuilder(surfaces: List<Surface>): CaptureRequest.Builder {

        return device.createCaptureRequest(
            when (mode) {
                CaptureMode.PREVIEW -> CameraDevice.TEMPLATE_PREVIEW
                CaptureMode.RECORDING -> CameraDevice.TEMPLATE_RECORD
            }
        ).apply {
            for (surface in surfaces) {
                addTarget(surface)
            }
        }
    }

    private fun isMeteringAreaAFSupported(): Boolean {
        // A missing key counts as 0, so a device that does not report it gets no AF region.
        val maxRegionsAtARTimeSupported: Int =
            characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) ?: 0
        return maxRegionsAtARTimeSupported > 0
    }

    internal fun setup(text: String, surfaces: List<Surface>, meteringRectangle: MeteringRectangle? = null) {

        session.apply {
            // Halts the current repeating stream before the replacement request is built.
            stopRepeating()
        }

        val captureRequest = createCaptureRequestBuilder(surfaces)

        // Auto focus should be continuous for camera preview.
        captureRequest.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
        )

        // If either check fails, the request keeps the template's default AF regions.
        if (isMeteringAreaAFSupported() && meteringRectangle != null) {
            captureRequest.set(
                CaptureRequest.CONTROL_AF_REGIONS, arrayOf(
                    meteringRectangle
                )
            )
        }

        // The request repeats until it is stopped or replaced by a later setup call.
        session.setRepeatingRequest(captureRequest.build(), CaptureStateCallback(), handler)
    }

  // Capture callbacks are received but not acted on.
  private inner class CaptureStateCallback : CameraCaptureSession.CaptureCallback()
  {
    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult)
    {
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure)
    {
    }

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long)
    {
    }
  }

  private companion object
}
