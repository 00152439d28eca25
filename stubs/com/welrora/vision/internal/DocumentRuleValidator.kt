// Stand-in for the Vision SDK's DocumentRuleValidator type, which no registry serves. Plain stand-
// in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Checks a scanned document against the scan's rules. */
interface DocumentRuleValidator
