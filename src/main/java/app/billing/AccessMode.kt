package app.billing

/**
 * State of a card block setting: the same values as any card setting's [RequestState].
 */
typealias AccessMode = RequestState
