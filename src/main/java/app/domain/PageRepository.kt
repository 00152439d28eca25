package app.domain

/** The order list a page source loads: the same three kinds as [BookingKind]. */
typealias PageRepository = BookingKind
