package accounts

/** One entry of an account's information list, under the package the account mappers import. */
typealias AccountInfo = app.account6.AccountEntry
