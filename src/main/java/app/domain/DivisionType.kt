package app.domain

/** Which result a fund figure reports, as the server's result type names it. */
enum class DivisionType {
    YTD,
    CASH_DIV,
    NAV_RESULT,
    SINCE_START,
    INCOMPATIBLE,
    UNKNOWN
}
