package app.header

/** A header's content type, which [ContentType] reads from the header's raw value. */
typealias HeaderValue = ContentType
