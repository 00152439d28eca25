package app.mode

enum class LoginState(val code: Int) { LOGIN(1), SIGNING(2), UNKNOWN(0);

    companion object {
        /**
         * UNKNOWN is left out of both the active and the logged-in lists.
         */
        fun activeStates() = listOf(LOGIN, SIGNING)
        fun loggedInStates() = listOf(LOGIN)
        fun noStates() = emptyList<LoginState>()

        /** The states while no sign-in mode is set: none, as for the enrolment's NOT_SET mode. */
        fun defaults() = noStates()
    }
}
