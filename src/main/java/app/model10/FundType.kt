package app.model10

/**
 * The kinds of [TextToken] under the name [FundTypeSerializer] gives them.
 */
typealias FundType = TextToken
