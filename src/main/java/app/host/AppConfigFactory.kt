/*
 * Builds the app's Formatter configuration from Android resources. The limits come from
 * LimitsConfigFactory, the flags and the default time are read directly, and two enum settings are
 * parsed from strings.
 */
package app.host

import android.content.res.Resources
import app.account3.Formatter
import app.account3.PaymentRoute
import app.flow9.nullIfEmpty
import app.strings.BooleanIds
import app.strings.IntegerIds
import app.strings.StringIds

object AppConfigFactory {
    fun createAppConfig(resources: Resources): Formatter {
        val limitsConfig = LimitsConfigFactory.createLimitsConfig(resources)
        // Both enum strings are uppercased before valueOf, so a resource value of "abc" is looked
        // up as ABC. When nullIfEmpty returns null the setting stays null. A value that matches no
        // constant makes valueOf throw IllegalArgumentException, which fails the whole build.
        return Formatter(
            limitsConfig = limitsConfig,
            defaultTime = resources.getInteger(IntegerIds.default_time),
            enableText = resources.getBoolean(BooleanIds.enable_text),
            enablePin = resources.getBoolean(BooleanIds.enable_pin),
            multiSign = resources.getBoolean(BooleanIds.multi_sign),
            enableRegistration = resources.getBoolean(BooleanIds.enable_registration),
            enableTransfer = resources.getBoolean(BooleanIds.enable_transfer),
            enableNv = resources.getBoolean(BooleanIds.enable_nv),
            enableShare = resources.getBoolean(BooleanIds.enable_share),
            enableSocial = resources.getBoolean(BooleanIds.enable_social),
            enableCapture = resources.getBoolean(BooleanIds.enable_capture),
            signingPreference = resources
                .getString(StringIds.signing_preference)
                .uppercase()
                .nullIfEmpty()
                ?.let { PaymentRoute.valueOf(it) },
            appBarTitle = resources
                .getString(StringIds.app_bar_title)
                .uppercase()
                .nullIfEmpty()
                ?.let { Formatter.HeaderItem.valueOf(it) }
        )
    }
}
