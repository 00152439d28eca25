package app.mapper9

import app.model10.Contact2
import app.model10.Country
import app.model11.ScheduledPayment

/** Maps a former address ([ScheduledPayment]) to the form the API sends ([Contact2]). */
object SnapshotMapper {

    /** The address through [ModelMapper.toEntity], the country field for field, and the date moved out. */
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
