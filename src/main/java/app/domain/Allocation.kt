package app.domain

/** The allocations of an order. */
data class Allocation(
        val legs: List<*>?, val currency: String?, val details: app.finance.Resource?)
