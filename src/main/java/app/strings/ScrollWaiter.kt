/*
 * Scroll listener body that runs the action when the web view is at the bottom, then clears the
 * scroll listener.
 */
package app.strings

class ScrollWaiter(private val view: ZoomableWebView, private val action: () -> Unit) :
    () -> Unit {

    fun runOnScrollIdle() {
        if (view.isAtBottom()) {
            action()
            view.setOnScrollChangeListener(null)
        }
    }

    override fun invoke() = runOnScrollIdle()
}
