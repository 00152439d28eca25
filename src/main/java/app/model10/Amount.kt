package app.model10

/**
 * A sum of money as the models carry it: the [Money] value and currency.
 */
typealias Amount = Money
