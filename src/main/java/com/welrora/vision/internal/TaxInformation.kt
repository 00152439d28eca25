package com.welrora.vision.internal

/**
 * Base of the video trimmers: works out where the scan's recorded video should start. [source]
 * holds the recording's start time in ms; until it holds one, [fallbackTimestamp] gives it.
 */
abstract class TaxInformation(
    private val source: ValueSource,
    private val fallbackTimestamp: () -> Long
) {
    /** How many ms after the recording's start the trimmed video starts. */
    abstract fun getTrimmedVideoStartMs(frames: List<RecordedFrame>): Long

    /**
     * The timestamp of the earliest frame taken. Throws [ActionLabel.PairFieldSpec.missingTimestamp]
     * when there is no frame.
     */
    protected fun getFirstImageTakenTimestamp(frames: List<RecordedFrame>): Long {
        return frames.minOfOrNull { it.timestamp } ?: throw ActionLabel.PairFieldSpec.missingTimestamp
    }

    /** The recording's start time in ms, or the fallback one while the source holds none. */
    protected fun getRecordingStartTimestamp(): Long {
        return (source.get() as? Long) ?: fallbackTimestamp()
    }
}
