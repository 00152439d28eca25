/*
 * Builds a PersonRecord from a Receipt through the other mappers; civilStatus is null when
 * receipt.result is null, and title passes unchanged as the registration number.
 */
package app.simulation.mapper

import app.model10.PersonRecord
import app.person.Receipt

object PersonMapper {

    fun toPerson(receipt: Receipt): PersonRecord {
        return PersonRecord(
            personName = AddressMapper.toAddress(receipt.request),
            birthDetails = BirthDateMapper.toBirthDate(receipt.catalog),
            civilStatus = receipt.result?.let {
                MaritalStatusMapper.toMaritalStatus(it)
            },
            gender = GenderMapper.toGender(receipt.records),
            nationalRegistrationNumber = receipt.title
        )
    }
}
