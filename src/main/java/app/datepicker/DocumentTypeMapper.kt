package app.datepicker

import app.model16.DocumentType
import app.strings.StringIds2
import app.strings.StringLookup

/**
 * Utility for mapping document types to string resources
 */
object DocumentTypeMapper {
    /**
     * Get the string resource id of the display name for a document type
     */
    fun getDocumentTypeLabel(documentType: DocumentType): Int {
        // Only these four types have a label; any other type throws, with its name added to the
        // message.
        return when (documentType) {
            DocumentType.PASSPORT -> StringIds2.passportLabel
            DocumentType.ID_CARD -> StringIds2.idCardLabel
            DocumentType.DRIVERS_LICENSE -> StringIds2.driversLicenseLabel
            DocumentType.RESIDENCE_PERMIT -> StringIds2.residencePermitLabel
            else -> throw NullPointerException(StringLookup.get(5985) + documentType.name)
        }
    }
}

/** [DocumentTypeMapper.getDocumentTypeLabel], for callers that import it from this package. */
fun getDocumentTypeLabel(documentType: DocumentType): Int = DocumentTypeMapper.getDocumentTypeLabel(documentType)
