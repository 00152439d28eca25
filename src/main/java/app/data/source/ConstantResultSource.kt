package app.data.source

import app.config3.SplitSecret
import app.model14.Command
import app.model14.Request

/**
 * Provides a constant [Request] without loading data.
 */
class ConstantResultSource(
    private val result: SplitSecret,
    private val source: Command.Transfer
) {

    suspend fun toResult(): Request {
        // Every call returns the same source and result without suspending.
        return Request(source, result)
    }
}
