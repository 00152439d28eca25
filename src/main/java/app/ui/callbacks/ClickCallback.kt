package app.ui.callbacks

import android.view.View

/**
 * Click listener of the data-binding classes: hands each click to its binding together with the
 * id of the callback, so one binding can tell its views' clicks apart.
 */
class ClickCallback(
    private val listener: Listener,
    private val sourceId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener._internalCallbackOnClick(sourceId, view)
    }

    /** A binding that receives the clicks of its [ClickCallback]s. */
    interface Listener {
        @Suppress("FunctionName")
        fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View)
    }
}
