// Stand-in for the Vision SDK's BookingKind type, which no registry serves. Plain stand-in: the in-
// tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** The camera focus manager the scanner components hand out. */
interface BookingKind
