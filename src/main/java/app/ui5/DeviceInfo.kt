/*
 * Reads device and OS details from Build on every access; the app version code is fixed, and both
 * preset strings come from StringLookup.
 */
package app.ui5

import android.os.Build
import app.strings.StringLookup

class DeviceInfo {
    val model: String get() = Build.MODEL
    val manufacturer: String get() = Build.MANUFACTURER
    val presetName: String get() = StringLookup.decode(4933)
    val osVersion: String get() = Build.VERSION.RELEASE
    val sdkInt: Int get() = Build.VERSION.SDK_INT
    val appVersionCode: Int get() = 555
    val presetLabel: String get() = StringLookup.decode(4934)
}
