/*
 * Maps each profile status one to one onto a ProfileState. As an expression without an else
 * branch, the `when` must list every status subtype, so adding one breaks compilation here.
 */
package app.mapping12

import endpoint.unsupportedValueError
import app.logging.AppLog
import app.model10.ProfileSettings
import app.profile.ProfileSnapshot.ProfileState

fun ProfileSettings.IdealProfileStatus.toProfileStatus(): ProfileState = when (this) {

    ProfileSettings.IdealProfileStatus.Standard -> ProfileState.HAS_PROFILE
    ProfileSettings.IdealProfileStatus.Preferred -> ProfileState.CAN_CREATE_PROFILE
    ProfileSettings.IdealProfileStatus.Alternative -> ProfileState.CANNOT_CREATE_PROFILE
    is ProfileSettings.IdealProfileStatus.CustomStatus -> {
        // Values this client does not know are reported and mapped to UNKNOWN.
        AppLog.report(unsupportedValueError(ProfileState::class, value))
        ProfileState.UNKNOWN
    }
}
