package app.domain

/**
 * The key may be null, but the value must always be given.
 */
data class KeyValue(val key: String?, val value: String)

/** A portfolio's result for one period, as LimitMapper builds it: the period and its percentage. */
typealias HistorySnapshot = KeyValue
