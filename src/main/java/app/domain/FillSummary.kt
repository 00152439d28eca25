package app.domain

/** The combined fills or fees of an order. */
data class FillSummary(val fills: List<*>?, val fees: EndpointList?)
