package app.account6

import app.finance.CurrencyAmount
import java.time.LocalDate

/**
 * A bank account as the app shows it: the product, its kind, status and segment, its balance,
 * the [permissions] it grants, and for a savings account the goal in [balanceModel].
 */
data class Account(
    val productId: String,
    val name: String,
    val accountNumber: String? = null,
    val currency: String? = null,
    val balance: CurrencyAmount? = null,
    val accountStatus: AccountStatus? = null,
    val isJoint: Boolean? = null,
    val accountKind: AccountType? = null,
    val isOverdraftAllowed: Boolean? = null,
    val customerSegment: CustomerSegment? = null,
    val balanceModel: Amount? = null,
    val accountInfos: List<AccountEntry> = emptyList(),
    val permissions: List<Permission> = emptyList(),
    val items: List<Any> = emptyList(),
    val category: GoalIcon? = null,
    val label: String = name,
    val isGoal: Boolean = false,
    val freeWithdrawalLimit: Int? = null,
    val firstPossiblePaymentDate: LocalDate? = null,
    val isIsaAccount: Boolean = false,
    /** Whether the overview may open; null counts as enabled. */
    val viewEnabled: Boolean? = null,
    /** The card's own badge (a drawable id); when set it is shown instead of a feed item's count. */
    val badge: Int? = null,
    /** Whether the account is hidden from the overview; null counts as shown. */
    val isHidden: Boolean? = null,
    /** The name of the bank that holds the account, where known. */
    val bankName: String? = null,
    /** The account's sort code, where known. */
    val sortCode: String? = null,
    /** The account's IBAN, where known. */
    val iban: String? = null,
) {
    /** The same as [name], under the name the payment detail screen reads it by. */
    val accountName: String? get() = name

    /** The same as [accountNumber], under the name the payment detail screen reads it by. */
    val number: String? get() = accountNumber

    /** The same as [productId]. */
    val id: String get() = productId

    /** The same as [productId], under the name the session screen reads it by. */
    val accountId: String get() = productId

    /** The same as [accountKind]. */
    val type: AccountType? get() = accountKind

    /** The same as [accountKind]. */
    val accountType: AccountType? get() = accountKind

    /** The same as [accountStatus]. */
    val status: AccountStatus? get() = accountStatus

    /** The same as [customerSegment]. */
    val segment: CustomerSegment? get() = customerSegment

    /** The same as [accountNumber]. */
    val identifier: String? get() = accountNumber

    /** The same as [name]. */
    val displayName: String get() = name

    /** The same as [currency]: the code the account's settings are filtered by. */
    val currentCode: String? get() = currency

    /**
     * The same as [currency], where mapping14.AccountMapper.toOverview keeps the product's group
     * name; TransactionGroupMappers groups accounts by it.
     */
    val groupKey: String? get() = currency

    /** The same as [accountNumber]. */
    val currentNumber: String? get() = accountNumber

    /** The same as [accountInfos]. */
    val entries: List<AccountEntry> get() = accountInfos

    /** The same as [balance]. */
    val availableBalance: CurrencyAmount? get() = balance

    /** The same as [productId], in the call form some callers use. */
    fun id(): String = productId

    /** The same as [name], in the call form some callers use. */
    fun name(): String = name

    /** The same as [accountKind], in the call form some callers use. */
    fun type(): AccountType? = accountKind

    /** The same as [balanceModel]: the savings goal, if any. */
    fun amount(): Amount? = balanceModel

    /** The same as [balance], in the call form some callers use. */
    fun currencyAmount(): CurrencyAmount? = balance

    /** The same as [accountNumber], in the call form some callers use. */
    fun reference(): String? = accountNumber

    /** The same as [accountNumber], in the call form the export uses. */
    fun description(): String? = accountNumber

    /** The same as [productId]: the key a list row is found by. */
    fun key(): String = productId

    /** The same as [groupKey]: the title of the group the account is listed under. */
    fun groupName(): String? = groupKey

    /** Whether the account is shown: the opposite of [isHidden], null when that is unknown. */
    fun isEnabled(): Boolean? = isHidden?.let { !it }

    /** Whether the user may change this account's savings goal: it grants [Permission.MANAGE_SAVINGS_GOAL]. */
    fun isEditable(): Boolean = Permission.MANAGE_SAVINGS_GOAL in permissions
}

/**
 * Builds an [Account] for callers that name its parts as the account screen's default account
 * does: [availableBalance] is its balance and [type] its kind. Such an account has no product id of
 * its own, so its [name] stands for one, as in the account settings previews.
 */
@JvmName("accountOf")
fun Account(
    name: String,
    sortCode: String? = null,
    accountNumber: String? = null,
    iban: String? = null,
    availableBalance: CurrencyAmount? = null,
    type: AccountType? = null,
): Account = Account(
    productId = name,
    name = name,
    accountNumber = accountNumber,
    balance = availableBalance,
    accountKind = type,
    sortCode = sortCode,
    iban = iban,
)
