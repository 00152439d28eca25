// Stand-in for the Vision SDK's camera session controller, which no registry serves. Plain
// stand-in: it starts and stops the in-tree CameraController the camera module provides.
package com.welrora.vision.internal

import android.view.Surface
import mrz.Result2

/** Opens the camera on the given surfaces when started and closes it when stopped. */
internal class CameraSessionController(private val camera: CameraController) : SessionController {
    override suspend fun start(list: List<Surface>): Result2 = camera.initializeCamera(list)

    override fun stop() = camera.closeCamera()
}
