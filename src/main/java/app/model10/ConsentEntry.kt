package app.model10

/**
 * A consent as the server lists it: the [ConsentRecord] DTO.
 */
typealias ConsentEntry = ConsentRecord
