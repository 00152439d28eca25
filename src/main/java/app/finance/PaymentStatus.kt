package app.finance

/** The country a scheduled payment goes to, as ScheduledPayment names it: the same type as [Country]. */
typealias PaymentStatus = Country
