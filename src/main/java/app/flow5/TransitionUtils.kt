package app.flow5

import androidx.transition.AutoTransition

/**
 * Sets the duration of this [AutoTransition] to 125 ms and returns it.
 */
internal fun AutoTransition.withShortDuration(): AutoTransition {
	// The duration is in milliseconds. The transition is returned for chaining.
	setDuration(/* duration = */ 125)
	return this
}
