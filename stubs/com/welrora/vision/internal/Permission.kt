// Stand-in for the Vision SDK's Permission type, which no registry serves. Plain stand-in: the in-
// tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** A document validator of the composite. */
interface Permission
