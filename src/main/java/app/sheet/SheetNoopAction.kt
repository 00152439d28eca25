/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package app.sheet

internal object SheetNoopAction : () -> Unit {
    override fun invoke() {
    }
}
