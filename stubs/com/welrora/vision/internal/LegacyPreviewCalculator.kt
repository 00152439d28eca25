// Stand-in for the Vision SDK's LegacyPreviewCalculator type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Calculates the preview size (legacy form). */
interface LegacyPreviewCalculator
