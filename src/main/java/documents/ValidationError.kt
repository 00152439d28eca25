package documents

/**
 * Why a scanned identity document was rejected: a field of its machine-readable zone that fails
 * its check, or a document that the bank does not accept.
 */
enum class ValidationError {
    INVALID_DOCUMENT_CODE,
    INVALID_FIRST_NAMES,
    INVALID_LAST_NAMES,
    INVALID_ISSUING_COUNTRY,
    INVALID_NATIONALITY,
    INVALID_BIRTH_DATE,
    INVALID_EXPIRATION_DATE,
    INVALID_GENDER,
    INVALID_DOCUMENT_NUMBER,
    INVALID_TOTAL_CHECKSUM,
    DOCUMENT_EXPIRED,
    PERSON_NOT_ADULT,
    ISSUING_COUNTRY_NOT_SUPPORTED,
}
