package challenge

/** One status entry of a transaction record: [app.challenge.StateHolder], under the name the account screen uses. */
typealias StatusEntry = app.challenge.StateHolder
