// Stand-in for the Vision SDK's selfie scanner component type, which no registry serves. Plain
// stand-in: the in-tree component builder only names its builder.
package com.welrora.vision.internal

/** The selfie scanner's dependency graph. */
interface Account4 {
    /** Builds the selfie scanner's dependency graph. */
    interface AccountSerializer
}
