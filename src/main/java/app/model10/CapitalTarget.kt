package app.model10

import kotlinx.serialization.Serializable

/**
 * Capital target with its year and required capital.
 */
@Serializable
data class CapitalTarget(
    /** Target year */
    val targetYear: Int,
    
    /** Required capital amount */
    val requiredCapital: Money
)
