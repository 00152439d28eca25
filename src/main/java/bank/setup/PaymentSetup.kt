/*
 * Holds a payment setup's flags, optional name, load result and status; every field has a default,
 * so an empty constructor gives an inactive, non-pending setup with status NONE.
 */
package bank.setup

import app.result.Result2 as LoadResult
import bulk.AccountModel

data class PaymentSetup(
    val active: Boolean = false,
    val name: String? = null,
    val config: LoadResult = LoadResult.Success(),
    val status: SetupStatus = SetupStatus.NONE,
    val foreignEnabled: Boolean = false,
    val pending: Boolean = false
) {
    /** The same as [pending]. */
    val isPending: Boolean get() = pending

    /**
     * Default-account and foreign-payment entries each come as enabled, disabled and failure
     * outcomes; NONE is the default.
     */
    enum class SetupStatus {
        NONE,
        DEFAULT_ACCOUNT_ENABLED,
        DEFAULT_ACCOUNT_DISABLED,
        DEFAULT_ACCOUNT_FAILURE,
        BANK_SWITCH_CONFIRMATION_REJECTED,
        FOREIGN_PAYMENTS_ENABLED,
        FOREIGN_PAYMENTS_DISABLED,
        FOREIGN_PAYMENTS_FAILURE
    }

    /**
     * Pairs an AccountModel selection type with an enabled flag and an untyped item list; no
     * PaymentSetup field uses it.
     */
    data class Selection(
        val type: AccountModel.SelectionType,
        val enabled: Boolean,
        val items: List<Any>
    )
}
