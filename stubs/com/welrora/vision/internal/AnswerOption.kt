// Stand-in for the Vision SDK's AnswerOption type, which no registry serves. Plain stand-in: the
// in-tree factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** Post-processes the result of the document validation. */
interface AnswerOption
