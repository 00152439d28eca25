package app.domain

/** The kind of holding a fund row shows. */
enum class DocumentType {
    FUND,
    CASH,
    CERTIFICATE;

    /**
     * The fund list section a row of this kind belongs to: funds and cash share the first section,
     * certificates have their own.
     */
    val section: Int
        get() = when (this) {
            FUND, CASH -> 0
            CERTIFICATE -> 1
        }
}
