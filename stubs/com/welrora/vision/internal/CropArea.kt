// Stand-in for the Vision SDK's CropArea type, which no registry serves. Plain stand-in: the in-tree
// factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** An area of an image that is cut out or corrected. */
interface CropArea
