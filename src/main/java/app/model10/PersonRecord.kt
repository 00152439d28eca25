/*
 * Serializable person data in which gender and civil status rely on contextual serializers
 * registered in the serialization module; the last two fields default to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PersonRecord(
    val personName: PersonName,
    @Contextual val gender: ResultCode,
    val birthDetails :PersonDetails,
    @Contextual val civilStatus : CivilStatus? = null,
    val nationalRegistrationNumber : String? = null)
