package app.mapping4

import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.UserPreference
import app.model2.ParticipantType

/**
 *  A mapper for mapping person types.
 *
 */
object PersonTypeMapper {

    /**
     *  Convert a user type to a [ParticipantType]
     *
     *  @param userType the type of user.
     *  @return the equivalent person type.
     */
    @JvmStatic
    fun toBindingKind(userType : UserPreference.UserType) : ParticipantType {
        // The when has no else branch, so every UserType case must be listed here. A new subtype
        // will not compile until it is mapped.
        return when (userType) {
            UserPreference.UserType.SecondaryUserType -> ParticipantType.APP_BINDING_PERSON
            UserPreference.UserType.PrimaryUserType -> ParticipantType.APPLICANT
            UserPreference.UserType.TertiaryUserType -> ParticipantType.PERSON
            is UserPreference.UserType.CustomUserType -> {
                // Custom values have no matching participant type, so they are reported with their
                // raw value and mapped to UNKNOWN rather than throwing.
                AppLog.rootTree report ErrorFormatter.formatSimpleError(
                    UserPreference::class,
                    userType.value
                )
                ParticipantType.UNKNOWN
            }
        }
    }
}
