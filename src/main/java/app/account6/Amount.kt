package app.account6

/** The savings goal of an account, under the package the account screens import. */
typealias Amount = accounts.Amount

/** The savings goal of an account, under the name the account mapper uses. */
typealias BalanceModel = accounts.Amount
