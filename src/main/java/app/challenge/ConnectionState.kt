package app.challenge

import app.finance.BankAccount

/**
 * There are seven cases, so a when without else must cover each one.
 */
sealed class ConnectionState {
    data object Idle : ConnectionState()
    data object Offline : ConnectionState()
    data class Active(val active: Boolean) : ConnectionState()
    data object Paused : ConnectionState()
    data class Stopped(val stopped: Boolean) : ConnectionState()
    data class Failed(
        val title: String,
        val message: String,
        val kind: BankAccount
    ) : ConnectionState() {
        /** [kind]: the account the failed entry offers to pay to, as the account screen reads it. */
        val amount: BankAccount get() = kind

        /**
         * [message]: the payment's message, which the account screen hands on with [amount] as the
         * reference of the payment it offers.
         */
        val reference: String get() = message
    }

    data object Done : ConnectionState()
}
