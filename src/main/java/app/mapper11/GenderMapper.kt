/*
 * Maps SDK gender values to the state-layer Gender enum of the same names, UNKNOWN included.
 */
package app.mapper11

import app.sdk.inputs.Gender

object GenderMapper {
    fun toGender(gender: Gender): app.state5.Gender =
        when (gender) {
            Gender.MALE -> app.state5.Gender.MALE
            Gender.FEMALE -> app.state5.Gender.FEMALE
            Gender.UNKNOWN -> app.state5.Gender.UNKNOWN
        }
}
