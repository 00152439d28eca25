package app.sdk.documents

/**
 * What reading a document yields; the same type as [BaseRecord].
 */
typealias ParseResult = BaseRecord
