package app.domain

/** The order form's price settings under the name the home view model takes them by. */
typealias BookingSettings = LocalizedPrice
