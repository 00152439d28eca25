// Stand-in for the Vision SDK's Choice type, which no registry serves. Plain stand-in: the in-tree
// factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** The scanner that the view model drives. */
interface Choice
