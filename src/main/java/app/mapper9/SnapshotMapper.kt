package app.mapper9

import app.model10.Contact2
import app.model10.Country
import app.model11.ScheduledPayment

/**
 * Maps a previous address of the app ([ScheduledPayment]: the address, its country and the date
 * it was left) to the API's [Contact2].
 */
internal object SnapshotMapper {
    fun toDto(payment: ScheduledPayment): Contact2 =
        Contact2(
            address = ModelMapper.toEntity(payment.details),
            country = Country(
                countryID = payment.status.countryID,
                codedName = payment.status.codedName,
                name = payment.status.name,
                isoAlpha3 = payment.status.isoAlpha3,
            ),
            dateMovedOut = payment.date,
        )
}
