package app.billing

/**
 * The card's processor, under the name the card screens use: the same values as [BookingKind].
 */
typealias CardProvider = BookingKind
