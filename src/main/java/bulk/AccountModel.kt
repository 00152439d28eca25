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
    ) {
        /** The [name], as the title of the switch row a launched flow shows. */
        val title: String get() = name

        /** The [roleName], as the subtitle of the switch row a launched flow shows. */
        val subtitle: String get() = roleName
    }

    /** The account's name, description and labelled details. */
    data class AccountSummary(
        val name: String,
        val description: String?,
        val details: List<AccountDetail>,
        val roles: List<String> = emptyList(),
    ) {
        /** The [description] shown under the name, as the role of the [SelectionType] built from it. */
        val roleName: String? get() = description
    }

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
        /** The kind of flow a tap on the row opens. */
        val kind: ActionKind,
    ) {
        /** The [title]. */
        val label: String get() = title

        /** The same as [isEnabled]. */
        val enabled: Boolean get() = isEnabled
    }

    /** Capabilities of option items and their entries. */
    object Entry {
        /** An option item that names the account the settings belong to. */
        interface Titled {
            val title: String?
        }

        /** An entry holding an on/off value that a toggle changes in place. */
        interface Level2 {
            /** This entry with its value set to [enabled]. */
            fun withEnabled(enabled: Boolean): AccountEntry
        }
    }

    /**
     * The kind of flow a tap on an action opens: the bank switch ([GaldeTor]), a flow ([Navigate]),
     * a detail by its [Detail.key], the screen of a [Transfer], [Payment] or [Deposit] by its label
     * or the account's own ([Self]), a screen of the account's settings (from [Statement] to
     * [Invoice]), or none (from [Insurance] to [Bill]).
     */
    sealed interface ActionKind {
        data object GaldeTor : ActionKind
        data object Navigate : ActionKind
        data class Detail(val key: String?) : ActionKind
        data class Transfer(val label: String?) : ActionKind
        data class Payment(val label: String?) : ActionKind
        data class Deposit(val label: String?) : ActionKind
        data object Self : ActionKind
        data object Statement : ActionKind
        data object Placeholder : ActionKind
        data object Manual : ActionKind
        data object Offline : ActionKind
        data object Dispute : ActionKind
        data object Legacy : ActionKind
        data object Card : ActionKind
        data object Loan : ActionKind
        data object Savings : ActionKind
        data object Invoice : ActionKind
        data object Insurance : ActionKind
        data object Tax : ActionKind
        data object Investment : ActionKind
        data object Bill : ActionKind
    }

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
