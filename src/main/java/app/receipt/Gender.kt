package app.receipt

/** A person's gender, the same type the transactions and identification flow use. */
typealias Gender = app.model.Gender
