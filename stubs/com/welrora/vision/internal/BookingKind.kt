// Stand-in for the Vision SDK's BookingKind type, which no registry serves: the shrunk name of the
// camera focus manager that VisionScannerComponent hands out, so it is a CameraFocusManager.
package com.welrora.vision.internal

/** The camera focus manager the scanner components hand out. */
interface BookingKind : CameraFocusManager
