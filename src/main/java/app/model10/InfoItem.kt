package app.model10

/** An item of a [Step], as mapping13.mapItem takes it. */
typealias InfoItem = InvoiceItem
