// Stand-in for the Vision SDK's analytics sink (VisionAnalytics), which no registry serves. Plain
// stand-in: only the event the scanner fragments report.
package com.welrora.vision.internal

/** Receives the scanner's analytics events. */
interface VisionAnalytics {
    /** A permission the scanner needs was not granted. */
    fun onPermissionNotGranted(type: PermissionType)
}
