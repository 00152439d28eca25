/*
 * Maps each person gender to its API gender one to one. With no else branch, a new constant won't
 * compile until it is mapped here.
 */
package app.simulation.mapper

import app.api.ApiGender
import app.person.Gender

object GenderMapper {

    fun toGender(gender: Gender): ApiGender {
        return when (gender) {
            Gender.MALE -> ApiGender.Male
            Gender.FEMALE -> ApiGender.Female
            Gender.NON_BINARY -> ApiGender.NonBinary
            Gender.UNKNOWN -> ApiGender.Unknown
        }
    }
}
