package app.account3

/** A payee's details, under the name the account details factory builds them by. */
typealias AccountDetails = PayeeLookup
