/*
 * A singleton function object whose invoke does nothing, for any () -> Unit parameter.
 */
package app.strings

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
