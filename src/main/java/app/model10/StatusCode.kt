package app.model10

/**
 * A permission code as the account entities carry it: the cases of [BookingSettings].
 */
typealias StatusCode = BookingSettings
