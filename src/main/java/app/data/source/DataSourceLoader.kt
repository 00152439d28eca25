package app.data.source

import app.analytics2.AuthFlowObserver
import app.model14.Command
import app.model14.Request
import app.nav5.Token
import kotlinx.coroutines.flow.first

/**
 * Takes the first value of the flow for [dataSource] and pairs it with a command
 * wrapping the same token.
 */
class DataSourceLoader(
    private val dataSource: Token,
    private val configMapper: AuthFlowObserver
) {

    suspend fun fetchFirst(): Request {
        // first() suspends until the auth flow emits once. It throws NoSuchElementException if the
        // flow completes empty.
        return Request(Command.Origin(dataSource), configMapper.authFlow(dataSource).first())
    }

}
