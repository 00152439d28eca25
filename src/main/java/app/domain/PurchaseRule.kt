package app.domain

/** A purchase permission of a portfolio. */
enum class PurchaseRule {
    SINGLE_BUY_ALLOWED,
    UNKNOWN
}
