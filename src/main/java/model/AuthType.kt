package model

/** A way the user can authenticate, as the server lists them; [Custom] holds a value this app does not know. */
sealed class AuthType {
    data object Default : AuthType()

    data object None : AuthType()

    data class Custom(val value: String) : AuthType()
}
