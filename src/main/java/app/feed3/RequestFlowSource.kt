package app.feed3

import app.api2.TransactionApi
import app.model10.TermDeposit
import kotlinx.coroutines.flow.Flow

/** Observes results from [TransactionApi] for a [TermDeposit]. */
class RequestFlowSource(
    private val source: TransactionApi = TransactionApi(),
) {
    /**
     * The element type is left open, so callers can only read items as Any?.
     */
    fun observe(termDeposit: TermDeposit): Flow<*> =
        source.createItem(termDeposit)
}
