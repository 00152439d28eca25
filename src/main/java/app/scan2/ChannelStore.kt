package app.scan2

/**
 * What a document scanner reports while it runs: its steps, warnings, refused actions, errors and
 * results.
 */
interface ChannelStore {
    /** A capture step has started or changed. */
    fun runStep(step: ScanProgress)

    /** The capture stopped because of [error]. */
    fun onError(error: CaptureError)

    /** The document was read. */
    fun onResult(result: ScanState)

    /** A scanner action was refused in the scanner's current state. */
    fun onFailure(error: ScanFailure)

    /** The capture session ended with [result]. */
    fun onScanComplete(result: SessionBundle)

    /** The warnings the scanner currently reports; an empty list clears them. */
    fun publishWarnings(warnings: List<ScanError>)
}
