/*
 * Holds the step results, timestamped metadata and optional video URI of a recording.
 */
package com.welrora.vision.internal

import app.camera3.TimestampedValue
import java.net.URI

internal open class RecordingResult(
    open val stepResults: List<StepResult>,
    open val metadata: TimestampedValue,
    open val videoUrl: URI?
)
