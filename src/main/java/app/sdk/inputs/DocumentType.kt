package app.sdk.inputs

/**
 * Kind of identity document the scanner captures.
 */
enum class DocumentType {
    PASSPORT,
    ID_CARD,
    DRIVERS_LICENSE,
    RESIDENCE_PERMIT,
    PAPER_ID,
    FRENCH_ID_CARD,
    DUTCH_DRIVERS_LICENSE,
    PROOF_OF_ADDRESS,
}
