package app.model10

/**
 * One free-text filter of the transactions request: the search screen's tags pass through
 * unconverted, and each goes on the query as its toString text.
 */
typealias Item = Any?
