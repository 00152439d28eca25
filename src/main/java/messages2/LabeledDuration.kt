/*
 * Pairs a text label with a Duration; equality compares both fields.
 */
package messages2

import kotlin.time.Duration

data class LabeledDuration(val label: String, val duration: Duration)
