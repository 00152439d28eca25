/*
 * Builds a ProfileSnapshot from ProfileSettings by position. It converts the limits with
 * toCaption, biometric usage with toLoginModes and the status with toProfileStatus.
 */
package app.mapping12

import converters.toCurrencyAmount as toCaption
import app.model10.ProfileSettings
import app.profile.ProfileSnapshot

fun ProfileSettings.toProfile() = ProfileSnapshot(
        hasPinSigningLimitPerDay,
        pinSigningLimitPerDay?.toCaption(),
        maximumPinSigningLimitPerDay?.toCaption(),
        biometricUsage.toLoginModes(),
        idealProfileStatus.toProfileStatus())

/** The profile mapper above under the name its callers use. */
object ProfileMapper {
    fun toProfile(settings: ProfileSettings) = settings.toProfile()
}
