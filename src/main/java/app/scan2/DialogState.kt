/*
 * Bundles a timestamped, nullable Metadata with a capture side and an enabled flag.
 */
package app.scan2

import app.camera3.TimestampedValue
import app.sdk.inputs.CaptureSide
import java.util.Date
import location.permission.Metadata

/**
 * Both overridden fields are also passed to the TimestampedValue constructor.
 */
data class DialogState(
    override val timestamp: Date,
    override val value: Metadata?,
    val captureSide: CaptureSide,
    val enabled: Boolean,
) : TimestampedValue(timestamp = timestamp, value = value)
