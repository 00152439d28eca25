package app.finance

import java.io.Serializable
import java.time.LocalDate

/**
 * How a payment repeats: from [startDate] at [frequency], until the end date [fromDate] or for
 * [count] payments, whichever the user set.
 */
data class RecurringSchedule(
    val startDate: LocalDate,
    val frequency: BillingFrequency,
    val fromDate: LocalDate? = null,
    val count: Int? = null,
) : Serializable {

    /** A schedule with only a start date and a frequency. */
    constructor(startDate: LocalDate, billingFrequency: BillingFrequency) :
        this(startDate, billingFrequency, null, null)

    /** The end date, as the summary screens read it. */
    val toDate: LocalDate?
        get() = fromDate
}
