// Stand-in for the Vision SDK's ContentSource type, which no registry serves. Plain stand-in: the in-tree
// factories only hand it on, so it has no members here.
package com.welrora.vision.internal

/** The source of the scanner's content. */
interface ContentSource
