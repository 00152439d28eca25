package app.challenge

import app.model10.TransactionFilter

/**
 * Direction of the transactions a filter selects: the filter model's own in, out and all.
 */
typealias Direction = TransactionFilter.Direction
