package app.domain

/** The allocations of an order. */
data class Allocation(
        val legs: List<Instruction>?, val currency: String?, val details: app.finance.Resource?)
