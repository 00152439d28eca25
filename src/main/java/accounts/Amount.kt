package accounts

/** The savings goal of an account, under the package the balance mappers import. */
typealias Amount = app.account6.Amount
