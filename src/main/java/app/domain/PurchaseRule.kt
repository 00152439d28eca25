package app.domain

/** A purchase permission of a portfolio. */
enum class PurchaseRule {
    SINGLE_BUY_ALLOWED,
    UNKNOWN
}

/** A purchase permission as an [OrderSummary] lists it, as PurchaseRuleMapper builds it. */
typealias Flag = PurchaseRule
