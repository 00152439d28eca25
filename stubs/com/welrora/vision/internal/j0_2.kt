// Stand-in for the Vision SDK's shrunk dependency graph entry (j0_2), which no registry serves.
// Plain stand-in: it only collects the modules a scanner fragment hands it and builds the document
// or selfie parts from them; nothing here scans.
package com.welrora.vision.internal

/** Entry to the scanner dependency graph: [a] gives a new builder. */
object j0_2 {
    /** A new builder of the graph. */
    fun a(): Builder = Builder()

    /** Collects the context module and the camera module, then builds the graph. */
    class Builder internal constructor() {
        private var contextModule: C_2? = null
        private var cameraModule: t_2? = null

        /** Sets the context module. */
        fun a(module: C_2): Builder = apply { contextModule = module }

        /** Sets the camera module. */
        fun a(module: t_2): Builder = apply { cameraModule = module }

        /** Builds the graph; both modules must have been set. */
        fun a(): Component = Component(
            checkNotNull(contextModule) { "C_2 must be set" },
            checkNotNull(cameraModule) { "t_2 must be set" },
        )
    }

    /** The built graph, handing out the document and selfie builders. */
    class Component internal constructor(val contextModule: C_2, val cameraModule: t_2) {
        /** A new builder of the document scanner's parts. */
        fun documentBuilder(): DocumentBuilder = DocumentBuilder(this)

        /** A new builder of the selfie scanner's parts. */
        fun selfieBuilder(): SelfieBuilder = SelfieBuilder(this)
    }

    /** Collects the document module, then builds the document scanner's parts. */
    class DocumentBuilder internal constructor(private val component: Component) {
        private var module: L0_2? = null

        /** Sets the document module. */
        fun documentModule(module: L0_2): DocumentBuilder = apply { this.module = module }

        /** Builds the document scanner's parts; the document module must have been set. */
        fun build(): H1_2 = H1_2(component, checkNotNull(module) { "L0_2 must be set" })
    }

    /** Collects the selfie module, then builds the selfie scanner's parts. */
    class SelfieBuilder internal constructor(private val component: Component) {
        private var module: F3_2? = null

        /** Sets the selfie module. */
        fun selfieModule(module: F3_2): SelfieBuilder = apply { this.module = module }

        /** Builds the selfie scanner's parts; the selfie module must have been set. */
        fun build(): SelfieParts = SelfieParts(component, checkNotNull(module) { "F3_2 must be set" })
    }

    /** The selfie scanner's parts; plain placeholders, since no camera or recogniser is here. */
    class SelfieParts internal constructor(val component: Component, val module: F3_2) : d5_2 {
        override val visionViewModel: Any = Any()
        override val mediaCodecDataSource: Any = Any()
        override val legacyPreviewCalculator: Any = Any()
        override val cameraFocusManager: Any = Any()
        override val visionAnalytics: VisionAnalytics = NoAnalytics
        override val debugConsumer: Any = Any()
    }

    /** Analytics that drop every event. */
    internal object NoAnalytics : VisionAnalytics {
        override fun onPermissionNotGranted(type: PermissionType) = Unit
    }
}
