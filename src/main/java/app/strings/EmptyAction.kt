/*
 * Singleton no-op callback: invoking it does nothing and returns Unit.
 */
package app.strings

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
