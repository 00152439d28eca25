package app.model10

/**
 * The document link kinds under their other name: the cases of [ActionLabel].
 */
typealias ResourceKind = ActionLabel
