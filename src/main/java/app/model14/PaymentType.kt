package app.model14

/**
 * The payment method a receipt names, looked up by its name with valueOf. The first commit names
 * no method, so every name is unknown and parsing the receipt's source fails.
 */
enum class PaymentType
