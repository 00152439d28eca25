package app.model16

/**
 * Which parts an identification flow asks for: the document, a selfie, or both, optionally with
 * personal information.
 */
enum class DocumentCategory {
    DOCUMENT,
    DOCUMENT_SELFIE,
    DOCUMENT_SELFIE_PERSONAL_INFO,
    SELFIE
}
