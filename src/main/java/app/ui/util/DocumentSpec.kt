/*
 * Maps each DocumentType to fixed physical values through when lookups, each with its own fallback
 * for unlisted types; the class holds no state besides the card aspect ratio.
 */
package app.ui.util

import app.model16.DocumentType

class DocumentSpec {

    /**
     * Width over height of the default document, an ISO/IEC 7810 ID-1 card (85.60 by 53.98 mm),
     * which the face overlay's cutout follows.
     */
    val aspectRatio: Float = 85.60f / 53.98f

    /**
     * Only PASSPORT and DUTCH_DRIVERS_LICENSE have their own values; ID_CARD, for example, gets
     * getDefaultThickness, 0.77.
     */
    fun getThickness(documentType: DocumentType): Float {
        return when (documentType) {
            DocumentType.PASSPORT -> 0.71f
            DocumentType.DUTCH_DRIVERS_LICENSE -> 0.75f
            else -> getDefaultThickness()
        }
    }

    /**
     * Unlisted types such as DRIVERS_LICENSE or PAPER_ID get 0 rather than a default.
     */
    fun getFlexibility(documentType: DocumentType): Float {
        return when (documentType) {
            DocumentType.PASSPORT, DocumentType.FRENCH_ID_CARD -> 3.86f
            DocumentType.ID_CARD, DocumentType.RESIDENCE_PERMIT, DocumentType.DUTCH_DRIVERS_LICENSE -> 2.3f
            else -> 0f
        }
    }

    /**
     * Unlisted types fall back to 1.77.
     */
    fun getStiffness(documentType: DocumentType): Float {
        return when (documentType) {
            DocumentType.PASSPORT -> 1.43f
            DocumentType.ID_CARD, DocumentType.DRIVERS_LICENSE, DocumentType.RESIDENCE_PERMIT, DocumentType.DUTCH_DRIVERS_LICENSE -> 1.587f
            DocumentType.PAPER_ID -> 0.676f
            DocumentType.FRENCH_ID_CARD -> 1.145f
            else -> 1.77f
        }
    }

    fun getDefaultThickness(): Float {
        return 0.77f
    }
}
