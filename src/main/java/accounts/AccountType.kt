package accounts

/** The kind of an account, under the package the task states import; the same type as [app.account6.AccountType]. */
typealias AccountType = app.account6.AccountType
