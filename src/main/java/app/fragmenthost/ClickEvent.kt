package app.fragmenthost

import android.graphics.Rect

/**
 * The document scanner's controls, handed to the scan view model once the scanner is created.
 */
interface ClickEvent {
    fun start()

    fun stop()

    fun pause()

    fun finish()

    /** Limits detection to [focusArea] of the preview. */
    fun setFocusArea(focusArea: Rect)
}
