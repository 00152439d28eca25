package app.model10

/**
 * The merchant of a card request: its name and country, a [CountryEntry].
 */
typealias Merchant = CountryEntry
