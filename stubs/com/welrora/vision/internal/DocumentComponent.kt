// Stand-in for the Vision SDK's document scanner component type, which no registry serves. Plain
// stand-in: the getters of the scanner graph it hands out and its builder, which the generated
// component implements.
package com.welrora.vision.internal

/** The document scanner's dependency graph. */
interface DocumentComponent : VisionScannerComponent {
    /** Builds the document scanner's dependency graph. */
    interface DocumentBuilder

    /** The builder the generated component hands out: it takes the document module. */
    interface Builder : DocumentBuilder {
        fun documentModule(documentModule: DocumentModule): Builder

        fun build(): DocumentComponent
    }
}
