package app.mapper10

/** The transfer address mapper, as the limit collector names it: [app.mapping8.AddressMapper]. */
typealias AddressMapper = app.mapping8.AddressMapper
