package device

import android.content.res.Resources

/**
 * Tells the kind of device from its screen.
 */
object DeviceClass {
    /**
     * A smallest side of 600 density-independent pixels or more counts as a tablet.
     */
    fun isTablet(resources: Resources): Boolean = resources.configuration.smallestScreenWidthDp >= 600
}
