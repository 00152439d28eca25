package app.header

/** A header's raw value, which [HeaderParser.parse] turns into its parameters. */
typealias HeaderValue = HeaderParser
