/*
 * Data-binding adapters and View extensions that attach throttled click handlers to a view.
 * setClickAction sends every click through a Throttler the caller supplies and may share between
 * views. setClickCallback wraps the listener in its own ThrottledClickListener. Each call replaces
 * any click listener the view already had.
 */
package app.ui.binding2

import android.view.View
import androidx.databinding.BindingAdapter
import app.ui.util.Throttler

object ClickBinding {
    @BindingAdapter("throttler", "itemClickListener")
    @JvmStatic
    fun setClickAction(
        view: View,
        throttler: Throttler,
        listener: () -> Unit,
    ) {
        view.setOnClickListener { runClickAction(throttler, listener, view) }
    }

    @BindingAdapter("simpleClickListener")
    @JvmStatic
    fun setClickCallback(
        view: View,
        listener: () -> Unit,
    ) {
        // A new ThrottledClickListener is built on every bind, so it is tied to this one view.
        view.setOnClickListener(Throttler.ThrottledClickListener(action = listener))
    }

    private fun runClickAction(
        throttler: Throttler,
        listener: () -> Unit,
        view: View,
    ) {
        throttler.runThrottled(listener)
    }
}

/** [ClickBinding.setClickAction] as fragments call it on a view. */
fun View.setClickAction(throttler: Throttler, listener: () -> Unit) =
    ClickBinding.setClickAction(this, throttler, listener)

/** [ClickBinding.setClickCallback] as fragments call it on a view; setData is its other name. */
fun View.onClick(listener: () -> Unit) = ClickBinding.setClickCallback(this, listener)

fun View.setData(listener: () -> Unit) = ClickBinding.setClickCallback(this, listener)
