package webview

/**
 * Records that a screen was shown. Implementers override the one form of the call that they
 * name; each form leads to the others, so callers may use any of them.
 */
interface Navigator2 {
    fun open(): Unit = run()

    fun run(): Unit = trackFundInfoScreen()

    fun trackFundInfoScreen(): Unit = open()
}

/** The screen-view recorder handed to the document viewer; the same type as [Navigator2]. */
typealias Navigator = Navigator2
