// Stand-in for the Vision SDK's document scanner component type, which no registry serves. Plain
// stand-in: the in-tree component builder only names its builder.
package com.welrora.vision.internal

/** The document scanner's dependency graph. */
interface DocumentComponent {
    /** Builds the document scanner's dependency graph. */
    interface DocumentBuilder
}
