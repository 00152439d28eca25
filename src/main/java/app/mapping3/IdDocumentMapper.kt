/*
 * Builds an IdentityDocument from a Booking and translates each DocumentType to a CodeLabel.
 */
package app.mapping3

import app.model10.CodeLabel
import app.model10.IdentityDocument
import app.model16.Booking
import app.model16.DocumentType

object IdDocumentMapper {
    /**
     * Category, title, both dates and price must be set, or the matching !! throws
     * NullPointerException. Arguments are positional, with endDate passed before startDate.
     */
    fun toDocumentInfo(booking: Booking): IdentityDocument = IdentityDocument(
        toDocumentKind(booking.category!!),
        booking.title!!,
        booking.endDate!!,
        booking.startDate!!,
        booking.price!!.countryID
    )

    fun toDocumentKind(documentType: DocumentType): CodeLabel = when (documentType) {
        DocumentType.PASSPORT -> CodeLabel.PassportLabel
        DocumentType.ID_CARD -> CodeLabel.IdCardLabel
        // Some types share a label: FRENCH_ID_CARD reads as an ID card and DUTCH_DRIVERS_LICENSE
        // as a driver's license.
        DocumentType.FRENCH_ID_CARD -> CodeLabel.IdCardLabel
        DocumentType.DRIVERS_LICENSE -> CodeLabel.DriversLicenseLabel
        DocumentType.DUTCH_DRIVERS_LICENSE -> CodeLabel.DriversLicenseLabel
        DocumentType.RESIDENCE_PERMIT -> CodeLabel.ResidencePermitLabel
        DocumentType.PAPER_ID -> CodeLabel.PaperIdLabel
        // Types without a fixed label become CustomLabel holding the enum value's toString text.
        DocumentType.PROOF_OF_ADDRESS -> CodeLabel.CustomLabel(documentType.toString())
        DocumentType.UNKNOWN -> CodeLabel.CustomLabel(documentType.toString())
    }
}
