/*
 * Collects device and app facts into an AccountInfo. It reads the Android ID from secure settings
 * and works out the app version from package info. It takes brand, model, OS version, SDK and
 * screen type from the passed DeviceInfo and ScreenSize. The locale supplies the language and
 * country.
 */
package app.device

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import app.config3.AccountInfo
import app.config3.ScreenSize
import app.strings.StringLookup
import app.ui5.DeviceInfo
import java.util.Locale

class DeviceInfoBuilder {

    /**
     * The !! makes this throw NullPointerException when the setting lookup returns null.
     */
    private fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            StringLookup.get(31239)
        )!!
    }

    private fun getAppVersion(
        context: Context
    ): String {
        return try {
            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                StringLookup.get(31240),
                0
            )
            // The version name is split at most once and only its leading part is kept, so any
            // later parts have no effect on the check below.
            val majorVersion: String = packageInfo.versionName!!.split(
                StringLookup.get(31243),
                limit = 2
            ).first()
            // Only NameNotFoundException is caught. A leading part that is not a whole number
            // makes toInt throw NumberFormatException out of this method.
            val majorVersionInt = majorVersion.toInt()

            // For example, a leading part of 9 gives the looked-up prefix plus the full version
            // name, while 12 returns the name unchanged.
            if (majorVersionInt < 10) {
                StringLookup.get(31244) + packageInfo.versionName
            } else {
                packageInfo.versionName!!
            }
        } catch (
            e: PackageManager.NameNotFoundException
        ) {
            // Used when the looked-up package name is not installed.
            StringLookup.get(31245)
        }
    }

    /**
     * hasCamera is always reported as false, and os is a fixed looked-up string rather than a
     * value read from the device.
     */
    fun build(
        context: Context,
        locale: Locale,
        deviceInfo: DeviceInfo,
        screenSize: ScreenSize
    ): AccountInfo {
        return AccountInfo(
            brand = deviceInfo.manufacturer,
            model = deviceInfo.model,
            type = screenSize.deviceType(),
            os = StringLookup.get(31254),
            osVersion = deviceInfo.osVersion,
            sdk = deviceInfo.sdkInt.toString(),
            language = locale.language,
            country = locale.country,
            androidId = getAndroidId(
                context = context
            ),
            screenSize = screenSize,
            hasCamera = false,
            appVersion = getAppVersion(
                context = context
            )
        )
    }
}
