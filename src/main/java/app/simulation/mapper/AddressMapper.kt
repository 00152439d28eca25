/*
 * Copies a record's name fields one to one into an API name. The last name comes from a nested
 * value and is null when that value is missing.
 */
package app.simulation.mapper

import app.api.PersonName
import app.person.Record

object AddressMapper {

    fun toAddress(record: Record): PersonName {
        return PersonName(
            firstName = record.firstName,
            middleName = record.middleName,
            lastName = record.lastName?.name,
            maidenName = record.maidenName,
            nickname = record.nickname,
            initials = record.initials,
            title = record.title
        )
    }
}
