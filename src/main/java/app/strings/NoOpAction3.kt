package app.strings

/**
 * Shared no-op singleton; every caller gets the same instance.
 */
object NoOpAction3 : () -> Unit {

    /** This object, under the name callers use for it. */
    val instance: NoOpAction3 get() = this

    private fun execute() {}
    override fun invoke() = execute()
}
