package app.model10

/**
 * The error codes of a problem response: the cases of [ErrorCode].
 */
typealias LabelValue2 = ErrorCode
