/*
 * Holds the available profiles plus optional calculated and selected profiles, which stay null
 * when omitted.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class VisionViewModel (
    val availableProfiles: List<CodeDescription>,
    val calculatedProfile: CodeDescription? = null,
    val selectedProfile: CodeDescription? = null,
)
