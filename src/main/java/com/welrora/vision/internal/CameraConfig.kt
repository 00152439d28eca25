package com.welrora.vision.internal

/**
 * The camera a scan runs on: its id (null when the device has none that suits the scan), the
 * capture mode whose request template the device supports, and the orientation hint that focus
 * areas are turned by.
 */
class CameraConfig(
    val cameraId: String?,
    val supportedCameraTemplate: CaptureMode,
    val orientationHint: Int,
) {
    /** What the capture session is for: a preview only, or a recording. */
    enum class CaptureMode {
        PREVIEW,
        RECORDING,
    }
}
