/*
 * Computes the offset into a recording where the trimmed video should start. The offset is
 * measured from the recording start and moved one second earlier. In NONE mode it is anchored at
 * the first image timestamp. In HEAD_TURN mode it is anchored at the earliest liveness frame
 * strictly later than that image.
 */
package com.welrora.vision.internal

import app.sdk.faces.TaskType

class VideoStartTrimmer(
    private val mode: TaskType,
    source: ValueSource
) : TaxInformation(source, FallbackTimestampSupplier) {

    private fun getFirstLivenessImageTakenTimestamp(frames: List<RecordedFrame>): Long {
        // Throws the missing-timestamp error when no liveness frame comes after the first image.
        // The first-image timestamp is computed again for each frame checked.
        return frames
            .filterIsInstance<LivenessFrame>()
            .filter { it.timestamp > getFirstImageTakenTimestamp(frames) }
            .minOfOrNull { it.timestamp } ?: throw ActionLabel.PairFieldSpec.missingTimestamp
    }

    override fun getTrimmedVideoStartMs(frames: List<RecordedFrame>): Long {
        val timestamp = when (mode) {
            TaskType.NONE -> getFirstImageTakenTimestamp(frames)
            TaskType.HEAD_TURN -> getFirstLivenessImageTakenTimestamp(frames)
        }
        // For example, an anchor of 5000 with a recording start of 2000 gives 5000 - 2000 - 1000 =
        // 2000 ms.
        return timestamp - getRecordingStartTimestamp() - TRIM_START_BUFFER_MS
    }

    private companion object {
        private const val TRIM_START_BUFFER_MS = 1000L
    }

}
