/*
 * Holds back the callback until the web view reports nonzero measured and content heights, then
 * unregisters itself.
 */
package app.strings

import android.view.ViewTreeObserver

class DrawWaiter(private val view: ZoomableWebView, private val onReady: () -> Unit) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if (view.measuredHeight > 0 && view.contentHeight > 0) {
            onReady()
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        // Returning false cancels this frame's draw.
        return view.viewTreeObserver.isAlive
    }
}
