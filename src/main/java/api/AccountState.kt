package api

import app.model10.TextValue4

/** An account's state as the server sends it: the [TextValue4] of its product state. */
typealias AccountState = TextValue4
