package app.ui.clicks

import android.view.View
import app.ui.binding2.ClickBinding

/** [ClickBinding.setClickCallback] as fragments call it on a view: a throttled click listener. */
fun View.setClickCallback(listener: () -> Unit) = ClickBinding.setClickCallback(this, listener)
