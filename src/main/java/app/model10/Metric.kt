package app.model10

/**
 * The keys that [ChoiceKeySerializer] reads: the cases of [SealedValue].
 */
typealias Metric = SealedValue
