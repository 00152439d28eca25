/*
 * Selfie scanner settings: a debug flag, the camera video mode and a task type.
 */
package app.sdk.faces

import app.camera3.VideoMode

data class SelfieConfig(
    val enabled: Boolean,
    val settings: VideoMode,
    val options: TaskType
)
