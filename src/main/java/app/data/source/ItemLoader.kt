package app.data.source

import app.config3.SplitSecret
import app.lookup.SessionTokenSource
import app.model14.Command
import app.model14.Request
import kotlinx.coroutines.flow.first

/**
 * Takes the first value from [resolver] for [source] and pairs it with [Command.Idle].
 */
class ItemLoader(
    private val source: SplitSecret,
    private val resolver: SessionTokenSource
) {
    suspend fun fetchFirstItem(): Request {
        // first() waits for the first token emitted for source. It throws if the flow completes
        // without emitting.
        return Request(Command.Idle, config = resolver.tokenFlow(source, null).first())
    }
}
