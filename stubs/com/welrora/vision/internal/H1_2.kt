// Stand-in for the Vision SDK's shrunk document scanner component (H1_2), which no registry serves.
// Plain stand-in: its parts are placeholders, since no camera or recogniser is here.
package com.welrora.vision.internal

/** The document scanner's parts, built by [j0_2.DocumentBuilder]. */
class H1_2 internal constructor(val component: j0_2.Component, val module: L0_2) : d5_2 {
    override val visionViewModel: Any = Any()
    override val mediaCodecDataSource: Any = Any()
    override val legacyPreviewCalculator: Any = Any()
    override val cameraFocusManager: Any = Any()
    override val visionAnalytics: VisionAnalytics = j0_2.NoAnalytics
    override val debugConsumer: Any = Any()
}
