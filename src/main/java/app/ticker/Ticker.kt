package app.ticker

/**
 * One step of the chat screen's polling, run before each wait of its refresh controller.
 */
class Ticker {
    /**
     * What a step asks of the server is not in the tree, so this throws
     * UnsupportedOperationException. The chat screen only polls after [app.connection.ConnectionSource]
     * has delivered a message, which it cannot yet either.
     */
    suspend fun tick() {
        throw UnsupportedOperationException()
    }
}
