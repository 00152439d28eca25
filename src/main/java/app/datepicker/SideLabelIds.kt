/*
 * Maps a CaptureSide to its label string resource. FRONT and BACK each get their own resource, and
 * any other side throws NullPointerException with the side's name appended.
 */
package app.datepicker

import androidx.annotation.StringRes
import app.state5.CaptureSide
import app.strings.StringDecoder
import app.strings.StringIds

@StringRes
fun CaptureSide.toLabelRes(): Int = when (this) {
    CaptureSide.FRONT -> StringIds.frontSideLabel
    CaptureSide.BACK -> StringIds.backSideLabel
    else -> throw NullPointerException(StringDecoder.decode(6647) + name)
}

/** Callers reach [toLabelRes] of this file through [SideLabelIds]. */
object SideLabelIds {
    @StringRes
    fun toLabelRes(side: CaptureSide): Int = side.toLabelRes()
}
