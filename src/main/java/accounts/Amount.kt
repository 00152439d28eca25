package accounts

import app.account6.GoalIcon
import app.finance.CurrencyAmount

/** The savings goal of an account: its icon, the amount still to save and the progress made. */
data class Amount(
    val icon: GoalIcon,
    val remaining: CurrencyAmount? = null,
    val percentage: Double? = null,
) {
    /** The same as [icon], under the name the savings screens call. */
    fun icon(): GoalIcon = icon

    /** The same as [percentage], under the name the progress label calls. */
    fun getValue(): Double? = percentage

    /** The same as [icon], under the name the progress label calls. */
    fun getCategory(): GoalIcon = icon

    companion object {
        /** The icon of a goal that has none of its own. */
        fun defaultIcon(): GoalIcon = GoalIcon.SAVINGS_ACCOUNT_DEFAULT

        /** The same as [defaultIcon], under the name the account mapper calls. */
        fun defaultCategory(): GoalIcon = defaultIcon()
    }
}
