package mapping.dto

import app.endpoint.ErrorFormatter
import app.finance.BankAccount
import app.model10.Contact
import app.settings6.SettingItem
import app.strings.StringLookup
import converters.AmountMapper

/**
 * Converts between [SettingItem] and [Contact].
 */
internal object ItemMapper {
    /**
     * Flattens a [SettingItem] and its [BankAccount] into a [Contact].
     */
    fun toRemoteItem(domain: SettingItem): Contact {
        // The formatted address is read back by toItemDetails into the slot picked by bankCode or
        // owner, so the round trip depends on those fields.
        return Contact(
            code = domain.key,
            address = AmountMapper.format(domain.kind),
            bankAccountNumber = domain.title,
            bankAccountHolder = domain.code,
            bankCode = domain.kind.bankBranchCode,
            bic = domain.kind.bic,
            city = domain.hint,
            telephoneNumber = domain.required,
            email = domain.visible,
            firstName = domain.value,
            owner = domain.overridden
        )
    }

    /**
     * Builds a [SettingItem] from a [Contact]; the contact must have a bank account holder.
     */
    fun toDomainItem(remote: Contact): SettingItem {
        // A missing bank account holder throws IllegalArgumentException; a missing account number
        // falls back to a looked-up text, and null telephone or email flags become false.
        return SettingItem(
            key = remote.code,
            kind = toItemDetails(remote),
            title = remote.bankAccountNumber ?: StringLookup.lookup(24626),
            code = remote.bankAccountHolder ?: throw IllegalArgumentException(ErrorFormatter.formatError(Contact::class, StringLookup.lookup(24627))),
            hint = remote.city,
            required = remote.telephoneNumber ?: false,
            visible = remote.email ?: false,
            value = remote.firstName,
            overridden = remote.owner
        )
    }

    /**
     * Puts the contact's address into the [BankAccount] slot chosen by its bank code or owner flag.
     */
    fun toItemDetails(remote: Contact): BankAccount {
        return when {
            // Order matters: a non-empty bank code wins even when owner is true; an empty bank
            // code counts as absent.
            !remote.bankCode.isNullOrEmpty() -> {
                BankAccount(
                    bankBranchCode = remote.bankCode,
                    accountNumber = remote.address
                )
            }
            // A null owner is treated as false and falls through to the IBAN case.
            remote.owner == true -> {
                BankAccount(
                    foreignAccountNumber = remote.address
                )
            }
            else -> {
                BankAccount(
                    iban = remote.address,
                    bic = remote.bic
                )
            }
        }
    }
}
