package app.ui

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to pixels with the display density of the device. */
object DpConverter {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
