/*
 * Serializable step counter holding the current step and the total.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Progress(val currentStep: Int, val totalSteps: Int)
