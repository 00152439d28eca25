package app.domain

/** A portfolio as the portfolio list holds it: the summary [OrderSummary] that the mapper builds. */
typealias Portfolio = OrderSummary
