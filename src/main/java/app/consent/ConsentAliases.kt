package app.consent

/** A consent request; the same type as [app.model.ConsentItem]. */
typealias ConsentItem = app.model.ConsentItem

/** What a consent request asks; the same type as [app.model.ConsentKind]. */
typealias ConsentKind = app.model.ConsentKind

/** The user's choice on a consent request; the same type as [app.model.ConsentDecision]. */
typealias ConsentDecision = app.model.ConsentDecision


/** The state of an open step; the same type as [CacheRecord.ActionUiState]. */
typealias ActionUiState = CacheRecord.ActionUiState

/** The login states a dialog's modes name; the same type as [app.mode.LoginState]. */
typealias state = app.mode.LoginState

/** The consent flow's current screen, as a host reads it; the same type as [Screen]. */
typealias ConsentState = Screen
