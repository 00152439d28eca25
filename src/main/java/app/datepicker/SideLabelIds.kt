package app.datepicker

import androidx.annotation.StringRes
import app.state5.CaptureSide
import app.strings.StringDecoder
import app.strings.StringIds

/**
 * Only FRONT and BACK have labels; any other side throws, naming it.
 */
@StringRes
fun toLabelRes(side: CaptureSide): Int = when (side) {
    CaptureSide.FRONT -> StringIds.frontSideLabel
    CaptureSide.BACK -> StringIds.backSideLabel
    else -> throw NullPointerException(StringDecoder.decode(6647) + side.name)
}
