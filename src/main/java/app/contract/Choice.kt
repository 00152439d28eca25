package app.contract

/**
 * What happens with the interest of a deposit: paid out, or added to the capital.
 */
enum class Choice {
    INTEREST_PAY_OUT,
    GROSS_CAPITALISATION
}
