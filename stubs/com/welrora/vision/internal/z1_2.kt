// Stand-in for the Vision SDK's shrunk content source provider (z1_2), which no registry serves.
// Plain stand-in: it only keeps what it is given.
package com.welrora.vision.internal

import android.graphics.Matrix

/** The content source of a scanner [fragment], with the matrix of its preview read on each call. */
class z1_2(val fragment: Any, val previewMatrix: () -> Matrix) : s3_2
