package account

/** The checks of a payment, under the package the payee check imports. */
typealias BookingSettings = app.account3.BookingSettings
