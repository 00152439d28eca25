/*
 * Converts between LoginState and AuthType in both directions. toAuthTypes drops UNKNOWN, so its
 * result can be shorter than its input. toLoginModes gives exactly one state per type, so [LOGIN,
 * UNKNOWN] becomes [Default] and then [LOGIN].
 */
package app.mapping12

import endpoint.unsupportedValueError
import app.logging.AppLog
import app.mode.LoginState
import app.model10.Label2 as AuthType

fun List<LoginState>.toAuthTypes(): List<AuthType> {

    val output: MutableList<AuthType> = ArrayList()

    for (input: LoginState in this) {
        val value: AuthType? = when (input) {
            LoginState.LOGIN -> AuthType.Default
            LoginState.SIGNING -> AuthType.None
            // UNKNOWN has no AuthType counterpart, so it yields null and adds nothing to the
            // output.
            LoginState.UNKNOWN -> null
        }
        if (value != null) {
            output.add(value)
        }
    }
    return output
}

fun List<AuthType>.toLoginModes(): List<LoginState> {

    // Presized to the input size because every input adds exactly one element.
    val output: MutableList<LoginState> = ArrayList(size)

    for (input: AuthType in this) {
        val value=when (input) {
            AuthType.Default -> LoginState.LOGIN
            AuthType.None -> LoginState.SIGNING
            is AuthType.Custom -> {
                // Values this client does not know are reported and mapped to UNKNOWN.
                AppLog.report(unsupportedValueError(AuthType::class, input.value))
                LoginState.UNKNOWN
            }
        }
        output.add(value)
    }
    return output
}

/** The login mode mappers above under the name their callers use. */
object AuthTypeMapper {
    fun toAuthTypes(states: List<LoginState>): List<AuthType> = states.toAuthTypes()

    fun toLoginModes(types: List<AuthType>): List<LoginState> = types.toLoginModes()
}
