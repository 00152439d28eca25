/*
 * A shared callback that does nothing, used as the default click handler.
 */
package app.strings

internal object EmptyCallback : () -> Unit {

    private fun doNothing() {}
    override fun invoke() = doNothing()
}
