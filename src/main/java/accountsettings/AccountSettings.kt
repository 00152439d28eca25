package accountsettings

import banking.ValueInfo
import bulk.AccountModel

/**
 * An account's settings as the payment settings screen shows them: a [name], the [header] drawn
 * above the sections, and the [sections] of setting rows.
 */
data class AccountSettings(
    val name: String,
    val header: Header?,
    val sections: List<Section>,
) {
    /** The account's header: its number, a title and the labelled details listed under it. */
    data class Header(
        val accountNumber: String?,
        val title: String?,
        val details: List<Detail>,
    )

    /** One labelled detail of the header, carrying an [amount] or a plain [value]. */
    data class Detail(
        val title: String?,
        val amount: String? = null,
        val value: String? = null,
    )

    /** A titled section of settings. */
    data class Section(
        val title: String?,
        val settings: List<Setting>,
    )

    /**
     * One row of a section: its [title], whether it may be changed ([isEditable]) or removed
     * ([canDelete]), what tapping it does ([action]), what it shows ([type]) and the section's
     * [footnote] when it is the last row, and the account action it was built from ([source]), which
     * a tap on the row starts.
     */
    data class Setting(
        val title: String,
        val isEditable: Boolean,
        val canDelete: Boolean,
        val action: Action,
        val type: Type,
        val footnote: String?,
        val source: AccountModel.AccountAction? = null,
    )

    /** What tapping a row does. */
    enum class Action {
        ADD,
        EDIT,
        VIEW,
    }

    /** The kind of setting a row shows. */
    sealed interface Type {
        data class Details(val name: String?, val value: String?, val info: ValueInfo) : Type
        data class Limit(val name: String?, val info: ValueInfo) : Type
        data class TotalLimit(val name: String?, val info: ValueInfo) : Type
        data object Statements : Type
        data class Info(val value: String?) : Type
        data object Cards : Type
        data class DefaultAccount(val enabled: Boolean) : Type
        data class Owner(val value: String?) : Type
        data class ForeignPayments(val enabled: Boolean) : Type
        data class Overdraft(val value: String?) : Type
        data class AccountCurrency(val value: String?) : Type
        data object Documents : Type
        data class AccountNumber(val value: String?) : Type
        data class Bic(val value: String?) : Type
        data class Iban(val value: String?) : Type
        data class Branch(val value: String?) : Type
        data class Holder(val value: String?) : Type
        data class Product(val value: String?) : Type
        data class Alias(val value: String?) : Type
        data object Contacts : Type
        data object AddAccount : Type
    }
}
