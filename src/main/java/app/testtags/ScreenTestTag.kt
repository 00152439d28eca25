package app.testtags

/**
 * Test tags of the portfolio, transactions and order details screens. Each tag is the entry's own
 * name.
 */
enum class ScreenTestTag {
    Portfolio,
    Transactions,
    OrderDetails;

    /** The tag set on the screen's root: the entry's name. */
    fun tag(): String = name
}
