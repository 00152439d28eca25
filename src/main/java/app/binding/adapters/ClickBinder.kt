/*
 * Runs the given callback when the banner's container is tapped; a null callback leaves taps doing
 * nothing.
 */
package app.binding.adapters

import android.view.View
import app.strings.MessageBannerView

fun MessageBannerView.bindClick(function: (() -> Unit)?) {
    binding.container.setOnClickListener {
        it.runClick(function)
    }
}

private fun View.runClick(function: (() -> Unit)?) {
    function?.invoke()
}
