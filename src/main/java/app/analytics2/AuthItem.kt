package app.analytics2

import app.mode.LoginState

/** A stored authentication item: the login state it enables (see [LoginState.activeStates]). */
typealias AuthItem = LoginState
