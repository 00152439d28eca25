// Stand-in for the Vision SDK's DocumentRequest type, which no registry serves. Plain stand-in: the in-tree
// factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** One face detection in a frame. */
interface DocumentRequest
