package app.strings

/**
 * Shared no-op singleton; every caller gets the same instance.
 */
object NoOpAction3 : () -> Unit {

    private fun execute() {}
    override fun invoke() = execute()
}
