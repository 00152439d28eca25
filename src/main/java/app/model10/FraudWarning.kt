package app.model10

/** A fraud-warning block, as PartyListMapper reads each one of [PaymentReason.fraudWarning]. */
typealias FraudWarning = Block
