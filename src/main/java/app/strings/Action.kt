package app.strings

/**
 * An operation that takes no parameters and returns no value.
 */
interface Action {
    /**
     * Takes no input, so implementations must capture whatever they need.
     */
    fun execute()
}
