// Stand-in for the Vision SDK's camera session controller, which no registry serves. Plain
// stand-in: it starts and stops the in-tree CameraController the camera module provides.
package com.welrora.vision.internal

import android.view.Surface
import mrz.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Opens the camera on the given surfaces when started and closes it when stopped. */
internal class CameraSessionController(private val camera: CameraController) : SessionController {
    override fun start(list: List<Surface>, continuation: Continuation<in Result2>): Any? =
        suspend { camera.initializeCamera(list) }.startCoroutineUninterceptedOrReturn(continuation)

    override fun stop() = camera.closeCamera()
}
