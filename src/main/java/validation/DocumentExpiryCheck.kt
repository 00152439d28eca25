/*
 * Reports DOCUMENT_EXPIRED when a document's expiry date is before today's midnight, read from the
 * clock on each call. Exempt documents skip the check, and an expiry date of today passes.
 */
package validation

import documents.ValidationError

import app.sdk.inputs.DocumentType
import app.strings.StringLookup
import mrz.Clock
import java.util.Calendar
import java.util.Date

class DocumentExpiryCheck(
    private val clock: Clock,
) {
    private val startOfToday
        get() = clock().run {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            time
        }

    private fun isExpired(date: Date) = date.before(startOfToday)

    /**
     * && binds tighter than ||, so a French ID card is exempt whatever its number, while an ID
     * card is exempt only with the looked-up number.
     */
    fun validate(idDocument: IdDocument): Set<ValidationError> = when {
        // These documents are exempt from the expiry check.
        idDocument.number == StringLookup.resolve(13237) &&
            idDocument.type == DocumentType.ID_CARD ||
            idDocument.type == DocumentType.FRENCH_ID_CARD -> emptySet()

        isExpired(idDocument.expiryDate) -> setOf(ValidationError.DOCUMENT_EXPIRED)

        else -> emptySet()
    }

    companion object
}
