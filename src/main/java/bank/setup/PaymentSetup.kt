package bank.setup

import accountsettings.AccountSettings
import app.result.Result2 as LoadResult
import bulk.AccountModel

/**
 * Defaults make PaymentSetup() an inactive, non-pending setup with status NONE and a successful
 * config, usable as the initial state.
 */
data class PaymentSetup(
    val active: Boolean = false,
    val name: String? = null,
    val config: LoadResult = LoadResult.Success(),
    val status: SetupStatus = SetupStatus.NONE,
    val foreignEnabled: Boolean = false,
    val pending: Boolean = false
) {
    /** A setup whose settings result is [settings], the rest as in the defaults. */
    constructor(settings: LoadResult) : this(config = settings)

    /** The same as [pending]. */
    val isPending: Boolean get() = pending

    /** The same as [config]. */
    val settings: LoadResult get() = config

    /** The same as [active]: a change is under way, so the toggles are locked. */
    val isUpdating: Boolean get() = active

    /** Whether the loaded [Settings] show the account as the default one (its DefaultAccount row is on). */
    val isDefaultAccount: Boolean
        get() = (config.value as? Settings)?.sections.orEmpty()
            .flatMap { it.settings }
            .firstNotNullOfOrNull { it.type as? AccountSettings.Type.DefaultAccount }
            ?.enabled ?: false

    /** The settings screen's content: the account [header], whether it is [isActive], and its [sections]. */
    data class Settings(
        val header: AccountSettings.Header?,
        val isActive: Boolean,
        val sections: List<AccountSettings.Section>,
    )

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

    data class Selection(
        val type: AccountModel.SelectionType,
        val enabled: Boolean,
        val items: List<AccountModel.PaymentOption>
    ) {
        /** The same as [enabled]. */
        val isEnabled: Boolean get() = enabled
    }
}
