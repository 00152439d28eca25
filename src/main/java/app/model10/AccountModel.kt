package app.model10

/** An eligible account as data.mapping.ItemMapper maps it: the [BankAccountInfo] of a payment request. */
typealias AccountModel = BankAccountInfo
