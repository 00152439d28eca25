package bulk

import app.finance.BankAccount

/**
 * The settings screen of one account: its summary ([type]) and the sections ([options]) of
 * actions the user can take on it.
 */
data class AccountModel(
    val id: String,
    val type: AccountSummary,
    val options: List<PaymentOption>,
) {
    /** The account a payment setting applies to: its name, role and roles. */
    data class SelectionType(
        val name: String,
        val roleName: String,
        val roles: List<String>,
    )

    /** The account's name, description and labelled details. */
    data class AccountSummary(
        val name: String,
        val description: String?,
        val details: List<AccountDetail>,
    )

    /** One labelled detail of the account. */
    data class AccountDetail(
        val label: String,
        val percentage: String?,
        val text: String?,
    )

    /** A titled section of actions. */
    data class PaymentOption(
        val section: String?,
        val items: List<AccountAction>,
    )

    /** One row of a section: what it shows ([entry]) and what tapping it does ([mode]). */
    data class AccountAction(
        val title: String,
        val isEnabled: Boolean,
        val canDelete: Boolean,
        val mode: ActionMode?,
        val entry: AccountEntry,
        val hint: String?,
    )

    /** What tapping a row does. */
    enum class ActionMode {
        ADD,
        EDIT,
        START,
        VIEW,
        UNKNOWN
    }

    /** The kind of setting a row shows. */
    sealed interface AccountEntry {
        data object Permissions : AccountEntry
        data object CloseAccount : AccountEntry
        data object Divider : AccountEntry
        data object Header : AccountEntry
        data object MandatesOverview : AccountEntry
        data class Selection(val reference: String?) : AccountEntry
        data class Text(val reference: String?) : AccountEntry
        data class Value(val reference: String?) : AccountEntry
        data class Paper(val reference: String?) : AccountEntry
        data class Reference(val reference: String?) : AccountEntry
        data class Limit(val reference: String?) : AccountEntry
        data class TemporaryLimit(val reference: String?) : AccountEntry
        data class TokenLimit(val reference: String?) : AccountEntry
        data class BatchLimit(val reference: String?) : AccountEntry
        data class BusinessTransactionLimit(val reference: String?) : AccountEntry
        data class BusinessLimit(val reference: String?) : AccountEntry
        data class Flag(val value: Boolean) : AccountEntry
        data class BooleanSetting(val value: Boolean) : AccountEntry
        data class AccountLink(val reference: String?, val name: String, val amount: BankAccount) : AccountEntry
        data class AccountAmount(val reference: String?, val amount: BankAccount) : AccountEntry
        data class CounterAmount(val reference: String?, val amount: BankAccount) : AccountEntry
    }
}
