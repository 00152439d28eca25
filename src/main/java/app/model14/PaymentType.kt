package app.model14

/**
 * The payment method a receipt names, looked up by its name with valueOf. It has no constants, so
 * every name is unknown and parsing the receipt's source fails.
 */
enum class PaymentType
