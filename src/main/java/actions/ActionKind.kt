package actions

/**
 * An action the user's permissions allow on the shortcuts page: the one [app.action.ActionKind],
 * which holds [app.action.ActionKind.QUICK_APPLY] beside the downloads.
 */
typealias ActionKind = app.action.ActionKind
