// Stand-in for the Vision SDK's shrunk camera module (t_2), which no registry serves. Plain
// stand-in: it only says which camera the scanner asks for; no camera is opened.
package com.welrora.vision.internal

/** The graph's camera module. */
class t_2 private constructor(val frontFacing: Boolean) {
    companion object b {
        /** The camera for documents: the back camera. */
        fun documentCamera(): t_2 = t_2(frontFacing = false)

        /** The camera for selfies: the front camera. */
        fun selfieCamera(): t_2 = t_2(frontFacing = true)
    }
}
