package mode

import app.mode.LoginState

/** [app.mode.isLoggedInOnly], read as a property of the list. */
val List<LoginState>.isLoggedInOnly: Boolean get() = app.mode.isLoggedInOnly(this)

/** [app.mode.isNone], read as a property of the list. */
val List<LoginState>.isNone: Boolean get() = app.mode.isNone(this)
