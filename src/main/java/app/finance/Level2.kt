package app.finance

/** A step of a count, [IntPair], under the name the settings screens use for it. */
typealias Level2 = IntPair
