package app.flow5

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels of the device's screen. */
object Metrics {

    /** [dp] density-independent pixels in pixels, rounded to the nearest pixel. */
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** [dp] density-independent pixels in pixels, as [dp] converts them. */
    fun toPx(dp: Int): Int = dp(dp)
}
