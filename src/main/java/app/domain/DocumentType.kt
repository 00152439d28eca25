package app.domain

/** The kind of holding a fund row shows. */
enum class DocumentType {
    FUND,
    CASH,
    CERTIFICATE
}
