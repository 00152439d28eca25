package app.ui.click

import android.view.View
import app.ui.binding2.ClickBinding
import app.ui.util.Throttler

/** [ClickBinding.setClickAction] as fragments call it on a view: clicks go through [throttler]. */
fun View.setClickAction(throttler: Throttler, listener: () -> Unit) =
    ClickBinding.setClickAction(this, throttler, listener)
