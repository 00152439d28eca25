package app.data2

/** The parameters of a payment deep link: the [IdealPaymentInfo] that the review screen opens with. */
typealias LinkParams = IdealPaymentInfo
