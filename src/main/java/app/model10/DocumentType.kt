package app.model10

/**
 * The kind of an identity document as the identification request carries it: the cases of
 * [CodeLabel].
 */
typealias DocumentType = CodeLabel
