/*
 * Default neutral-button action for AlertDialog; pressing it does nothing.
 */
package app.dialog6

internal object OnNoOp : () -> Unit {
    override fun invoke() {}
}
