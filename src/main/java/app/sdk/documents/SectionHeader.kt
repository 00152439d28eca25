package app.sdk.documents

/**
 * A rule a read document broke.
 */
enum class SectionHeader {
    INVALID_DOCUMENT_NUMBER,
    INVALID_TOTAL_CHECKSUM,
}
