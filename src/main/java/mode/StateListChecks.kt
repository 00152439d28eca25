package mode

import app.mode.LoginState

/** [app.mode.containsAllStates], called on the list. */
fun List<LoginState>.containsAllStates(): Boolean = app.mode.containsAllStates(this)

/** [app.mode.isLoggedInOnly], called on the list. */
fun List<LoginState>.isLoggedInOnly(): Boolean = app.mode.isLoggedInOnly(this)
