/*
 * Builds an empty View flagged keepScreenOn, keeping the display awake while attached.
 */
package com.welrora.vision.internal

import android.content.Context
import android.view.View

internal object KeepScreenOnFactory : (Context) -> View {
    override fun invoke(context: Context): View = View(context).apply {
        keepScreenOn = true
    }
}
