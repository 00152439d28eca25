/*
 * Measures the device screen as a ScreenSize of pixel width, height and density. getScreenMetrics
 * is the only public entry point. From API 30 it reads the current window metrics from
 * WindowManager. Below that it asks DisplayManager for the default display's real metrics. The
 * provider keeps no state, so calls can be repeated freely.
 */
package app.device

import android.content.Context
import android.content.res.Resources
import android.hardware.display.DisplayManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import android.view.WindowMetrics
import app.config3.ScreenSize

class ScreenMetricsProvider {

    private fun getLegacyScreenMetrics(
        context: Context
    ): ScreenSize {
        val displayMetrics = DisplayMetrics()
        val display = context.getSystemService(
            DisplayManager::class.java
        )!!.getDisplay(
            Display.DEFAULT_DISPLAY
        )

        // getRealMetrics fills the passed DisplayMetrics in place with the full display size,
        // without subtracting system decoration areas.
        display.getRealMetrics(
            displayMetrics
        )

        return ScreenSize(
            width = displayMetrics.widthPixels,
            height = displayMetrics.heightPixels,
            density = displayMetrics.density
        )
    }

    private fun getDensity(
        windowsMetrics: WindowMetrics
    ): Float {
        return when {
            // WindowMetrics.density only exists from API 34, so on API 30 to 33 the system-wide
            // density from Resources.getSystem() is used instead.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                windowsMetrics.density

            else -> Resources.getSystem().displayMetrics.density
        }
    }

    private fun getWindowScreenMetrics(
        context: Context
    ): ScreenSize {
        // The bounds are those of this context's current window, and the !! throws if the context
        // returns no WindowManager.
        val windowsMetrics = context.getSystemService(
            WindowManager::class.java
        )!!.currentWindowMetrics

        return ScreenSize(
            width = windowsMetrics.bounds.width(),
            height = windowsMetrics.bounds.height(),
            density = getDensity(
                windowsMetrics = windowsMetrics
            )
        )
    }

    fun getScreenMetrics(
        context: Context
    ): ScreenSize {

        return when {
            // Build.VERSION_CODES.R is API 30, the first level where
            // WindowManager.currentWindowMetrics exists.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                getWindowScreenMetrics(
                    context = context
                )

            else -> getLegacyScreenMetrics(
                context = context
            )
        }
    }
}
