/*
 * Wraps a no-argument action so that it runs through either invoke() or runAction().
 */
package app.strings

class ActionInvoker(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        action.invoke()
    }
}
