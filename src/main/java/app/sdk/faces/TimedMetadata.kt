/*
 * Pairs a nullable Metadata with a Date as a TimestampedValue.
 */
package app.sdk.faces

import app.camera3.TimestampedValue
import location.permission.Metadata
import java.util.Date

internal data class TimedMetadata(
    override val timestamp: Date,
    override val value: Metadata?,
) : TimestampedValue(timestamp, value)
