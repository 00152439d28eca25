package app.model10

/**
 * An account with its product id, name, IBAN and balance: the [Account] model.
 */
typealias Account2 = Account
