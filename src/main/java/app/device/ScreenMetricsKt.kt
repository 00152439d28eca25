/*
 * Measures the screen with a fresh ScreenMetricsProvider on each call.
 */
package app.device

import android.content.Context
import app.config3.ScreenSize

fun screenMetrics(
    context: Context
): ScreenSize = ScreenMetricsProvider()
    .getScreenMetrics(context = context)
