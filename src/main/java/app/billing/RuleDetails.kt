package app.billing

/**
 * The span a dated limit lasts: a [Period].
 */
typealias RuleDetails = Period
