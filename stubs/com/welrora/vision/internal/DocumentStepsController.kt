// Stand-in for the Vision SDK's DocumentStepsController type, which no registry serves. Plain
// stand-in: the in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Controls the document scanner's steps. */
interface DocumentStepsController
