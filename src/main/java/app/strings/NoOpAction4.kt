/*
 * Shared no-argument callback that does nothing, usable wherever an action is required.
 */
package app.strings

internal object NoOpAction4 : () -> Unit {
    override fun invoke() {}
}
