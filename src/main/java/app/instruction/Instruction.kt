/*
 * Defines a closed, serializable set of instructions: only the login variant carries data, and the
 * rest are stateless singletons told apart by type alone.
 */
package app.instruction

import booking.CustomerDetails
import kotlinx.serialization.Serializable

@Serializable
sealed class Instruction {
    @Serializable
    data class LoggedInInstruction(val isLoggedInUser: Boolean = false, val appBindingInstruction: CustomerDetails? = null) : Instruction()

    @Serializable
    object ResetInstruction : Instruction()

    @Serializable
    object ClearInstruction : Instruction()

    @Serializable
    object RefreshInstruction : Instruction()

    @Serializable
    object SyncInstruction : Instruction()
}
