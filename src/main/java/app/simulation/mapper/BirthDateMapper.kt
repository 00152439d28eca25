/*
 * Builds birth details from a schedule. Each of the four source fields must be non-null, or !!
 * throws a NullPointerException.
 */
package app.simulation.mapper

import app.model10.PersonDetails
import app.model16.Schedule

object BirthDateMapper {

    fun toBirthDate(schedule: Schedule): PersonDetails {
        return PersonDetails(
            countryIdOfBirth = schedule.amount!!.countryID,
            dateOfBirth = schedule.date!!,
            nationalityId = schedule.total!!.countryID,
            placeOfBirth = schedule.label!!
        )
    }
}
