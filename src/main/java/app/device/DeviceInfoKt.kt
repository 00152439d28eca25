/*
 * Assembles an AccountInfo for the current device by combining the LocaleManager locale and
 * measured screen metrics through DeviceInfoBuilder. It also classifies a screen as phone or
 * tablet from its smallest side.
 */
package app.device

import android.content.Context
import app.config3.AccountInfo
import app.config3.DeviceType
import app.config3.ScreenSize
import app.locale.LocaleManager
import app.ui5.DeviceInfo
import kotlin.math.min

fun createDeviceInfo(
    context: Context,
    deviceInfo: DeviceInfo = DeviceInfo()
): AccountInfo {
    return DeviceInfoBuilder().build(
        context = context,
        locale = LocaleManager
            .get(context)
            .getLocale(),
        deviceInfo = deviceInfo,
        screenSize = screenMetrics(
            context = context
        )
    )
}

// A smallest side below 600 density-independent pixels counts as a phone.
fun ScreenSize.deviceType(): DeviceType {
    val displayDensity = this.density
    // Int divided by the Float density gives a Float. For example, 1080 by 2400 at density 2.75
    // gives about 392.7, which is a PHONE. A density of 0 gives Infinity, which is a TABLET.
    val density =
        min(a = width, b = height) /
                displayDensity

    return if (density < 600f) {
        DeviceType.PHONE
    } else {
        DeviceType.TABLET
    }
}
