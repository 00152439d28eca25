package app.account6

import app.finance.CurrencyAmount

/**
 * The savings goal of an account: its [icon], and, when the goal has progress, the [remaining]
 * amount and the [percentage] reached.
 */
data class Amount(
    val icon: GoalIcon,
    val remaining: CurrencyAmount? = null,
    val percentage: Double? = null,
) {
    /** The same as [icon], under the name the savings screens call. */
    fun icon(): GoalIcon = icon

    companion object {
        /** The icon of a goal that names none. */
        fun defaultIcon(): GoalIcon = GoalIcon.PIGGY_BANK

        /** The same as [defaultIcon], under the name the account mapper calls. */
        fun defaultCategory(): GoalIcon = defaultIcon()
    }
}

/** The savings goal of an account, under the name the account mapper uses. */
typealias BalanceModel = Amount
