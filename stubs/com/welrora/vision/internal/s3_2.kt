// Stand-in for the Vision SDK's shrunk content source provider type (s3_2), which no registry
// serves. Plain stand-in: the scanner fragments only pass it on.
package com.welrora.vision.internal

/** Provides the scanner with the source its content is read from. */
interface s3_2
