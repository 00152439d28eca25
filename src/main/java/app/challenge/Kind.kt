package app.challenge

/**
 * Kind of a payment, mapped from the API's content kind; [UNKNOWN] stands for a kind the app
 * does not know.
 */
enum class Kind {
    CASH,
    CHEQUE,
    GIFT,
    IDEAL,
    INCOMING,
    OUTGOING,
    OV_PAY,
    PIN,
    SCHEDULED,
    UNKNOWN
}
