// Stand-in for the Vision SDK's ConfirmationStatusSerializer type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Tells whether Google Play services are available. */
interface ConfirmationStatusSerializer
