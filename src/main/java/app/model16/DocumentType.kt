package app.model16

/**
 * Kind of identity document that is scanned or described.
 */
enum class DocumentType {
    PASSPORT,
    ID_CARD,
    FRENCH_ID_CARD,
    DRIVERS_LICENSE,
    DUTCH_DRIVERS_LICENSE,
    RESIDENCE_PERMIT,
    PAPER_ID,
    PROOF_OF_ADDRESS,
    UNKNOWN
}
