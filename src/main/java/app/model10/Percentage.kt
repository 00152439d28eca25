package app.model10

/**
 * A percentage as the models carry it: the [PercentValue] literal.
 */
typealias Percentage = PercentValue
