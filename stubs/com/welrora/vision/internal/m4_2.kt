// Stand-in for the Vision SDK's shrunk transform module (m4_2), which no registry serves. Plain
// stand-in: it only keeps what it is given.
package com.welrora.vision.internal

import android.graphics.Matrix

/** The selfie scanner's transform module for a scanner [fragment], reading its preview matrix on each call. */
class m4_2(val fragment: Any, val previewMatrix: () -> Matrix)
