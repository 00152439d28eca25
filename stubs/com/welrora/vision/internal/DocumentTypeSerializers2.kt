// Stand-in for the Vision SDK's DocumentTypeSerializers2 type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** A part the turn-head steps are built with. */
interface DocumentTypeSerializers2
