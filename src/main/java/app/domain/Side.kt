package app.domain

/** Whether an order buys or sells. */
enum class Side {
    BUY,
    SELL
}
