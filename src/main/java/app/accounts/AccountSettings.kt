package app.accounts

/** An account's settings, under the name the account flows emit them by. */
typealias AccountSettings = bulk.AccountModel
