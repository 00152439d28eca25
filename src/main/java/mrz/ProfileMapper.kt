/*
 * Turns a TravelRecord into an AccountStatement, copying its fields into the statement's slots and
 * upper-casing the visa and stamp lists. Any other RecordBase throws IllegalArgumentException. The
 * expiry date comes from resolveDate, and a missing expiry or issue date falls back to the current
 * time.
 */
package mrz

import app.sdk.documents.AccountStatement
import app.sdk.documents.BaseRecord
import app.sdk.inputs.Gender
import app.strings.bk_2
import java.util.Calendar
import java.util.Date

internal class ProfileMapper : ProfileFactory {

    override fun create(record: RecordBase, stamps: List<Any>, segmentId: String): BaseRecord {
        if (record !is TravelRecord) throw IllegalArgumentException(bk_2.a(35313))
        val h = record as TravelRecord
        val time: Date = resolveDate(h)
        val issuanceDate = h.issueDate ?: Date()
        // Stays UNKNOWN unless birthDate equals one of two fixed strings. This value, not
        // h.gender, is passed as balance.
        var gender: Gender = Gender.UNKNOWN
        if (h.birthDate == bk_2.a(35311)) {
            gender = Gender.FEMALE
        } else if (h.birthDate == bk_2.a(35312)) {
            gender = Gender.MALE
        }
        return AccountStatement(
            bankId = h.documentNumber,
            accountType = h.surname,
            accountLabel = h.gender.code,
            startDate = time,
            transactions = h.visas.uppercaseAll(),
            fees = h.stamps.uppercaseAll(),
            endDate = issuanceDate,
            currency = h.givenNames,
            balance = gender,
            note = h.personalNumber,
            statementId = segmentId,
            tags = stamps
        )
    }

    private fun resolveDate(h: TravelRecord): Date {
        // One specific record gets a fixed expiry date of 1 January 9999
        return if (h.documentNumber + h.surname == bk_2.a(35304) && h.issuingAuthority == bk_2.a(35305)) {
            val calendar = Calendar.getInstance()
            // Starting from the epoch gives the hour, minute, second and millisecond fixed values
            // before the date is set, so the result does not depend on the current time.
            calendar.timeInMillis = 0L
            calendar[9999, 0] = 1
            calendar.time
        } else {
            h.expiryDate ?: Date()
        }
    }

    private fun List<String>.uppercaseAll(): List<String> {
        return map { it.uppercase() }
    }

    private companion object
}
