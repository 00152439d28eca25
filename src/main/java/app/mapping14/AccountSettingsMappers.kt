/*
 * Turns a grouped settings response into an AccountModel and supplies the LinkDataSource for taps
 * and events on its rows. toAccountModel maps the header details and each group, and each group
 * maps its items through toActionModel. toActionModel picks an AccountEntry from the item type,
 * sets the title, enabled flag and mode, and derives the ActionKind from that entry. Items that
 * throw are reported and skipped, and groups left empty are dropped. The source lookups read only
 * the finished entry, mode and canDelete, or the ActionKind, so they work on the model alone.
 */
package app.mapping14

import app.model10.GroupedSection
import app.model10.CheckoutItem
import app.model10.ConsentValue
import app.model10.PercentageLabel
import app.model10.ItemList3
import app.model10.TextToken
import app.model10.TransferRequest
import bulk.AccountModel
import bulk.AccountModel.AccountAction
import bulk.AccountModel.AccountDetail
import bulk.AccountModel.AccountEntry
import bulk.AccountModel.AccountSummary
import bulk.AccountModel.ActionKind
import bulk.AccountModel.ActionMode
import bulk.AccountModel.PaymentOption
import converters.toAmount
import converters.toText
import endpoint.formatError
import endpoint.formatSimpleError
import app.finance.Transaction
import app.strings.bk_2
import app.links.LinkDataSource
import logging.AppLogger

/**
 * Picks the source from the entry and mode, and mode is null when the item had no action type, so
 * it falls to the else branches. Example: an AccountAmount action with null mode and canDelete
 * true gives PROPOSAL_DELETE, and the same action with canDelete false gives null. AccountLink
 * never offers deletion, only the header reacts to ADD, and every other entry gives null.
 */
fun counterForAction(action: AccountAction): LinkDataSource? =
    when (action.entry) {
        is AccountEntry.AccountLink ->
            when (action.mode) {
                ActionMode.EDIT -> LinkDataSource.ACCOUNT_SETTINGS_COUNTER_ACCOUNT_EDIT
                else -> null
            }
        is AccountEntry.CounterAmount,
        is AccountEntry.AccountAmount -> {
            when (action.mode) {
                ActionMode.EDIT -> LinkDataSource.ACCOUNT_SETTINGS_COUNTER_ACCOUNT_EDIT
                else ->
                    if (action.canDelete) {
                        LinkDataSource.ACCOUNT_SETTINGS_COUNTER_ACCOUNT_PROPOSAL_DELETE
                    } else {
                        null
                    }
            }
        }
        is AccountEntry.Header ->
            when (action.mode) {
                ActionMode.ADD -> LinkDataSource.ACCOUNT_SETTINGS_COUNTER_ACCOUNT_ADD
                else -> null
            }
        else -> null
    }

/**
 * Lists every AccountEntry with no else branch, so the when stays exhaustive and a new entry
 * subtype will not compile here until it is given a source or null.
 */
fun counterForEvent(entry: AccountEntry): LinkDataSource? =
    when (entry) {
        // Matched by equality as a single value, while the is branches match entry classes that
        // carry data.
        AccountEntry.Permissions ->
            LinkDataSource.ACCOUNT_SETTINGS_AUTHORISATIONS_AND_PERMISSIONS
        is AccountEntry.BatchLimit ->
            LinkDataSource.ACCOUNT_SETTINGS_BATCH_LIMIT
        AccountEntry.CloseAccount ->
            LinkDataSource.ACCOUNT_SETTINGS_CLOSE_ACCOUNT
        is AccountEntry.Limit ->
            LinkDataSource.ACCOUNT_SETTINGS_DAILY_LIMIT
        is AccountEntry.BusinessLimit ->
            LinkDataSource.ACCOUNT_SETTINGS_DAILY_LIMIT_BUSINESS
        is AccountEntry.Paper ->
            LinkDataSource.ACCOUNT_SETTINGS_PAPER_STATEMENTS
        is AccountEntry.TemporaryLimit ->
            LinkDataSource.ACCOUNT_SETTINGS_TEMPORARY_DAILY_LIMIT
        is AccountEntry.TokenLimit ->
            LinkDataSource.ACCOUNT_SETTINGS_TOKEN_LIMIT
        is AccountEntry.BusinessTransactionLimit ->
            LinkDataSource.ACCOUNT_SETTINGS_TRANSACTION_LIMIT_BUSINESS
        is AccountEntry.MandatesOverview ->
            LinkDataSource.ACCOUNT_SETTINGS_DIRECT_DEBIT_MANDATES_OVERVIEW
        // These entries never get a source from this lookup, and counterForAction handles the
        // account entries and the header by mode instead.
        AccountEntry.Divider, is AccountEntry.BooleanSetting,
        is AccountEntry.Reference, is AccountEntry.Flag,
        is AccountEntry.Text, is AccountEntry.Value,
        is AccountEntry.Selection,
        is AccountEntry.Header, is AccountEntry.AccountLink,
        is AccountEntry.AccountAmount, is AccountEntry.CounterAmount ->
            null
    }

/**
 * The kind of flow a tap on a row of this entry opens. The counted account entries and the header
 * open their screen by reference or the account's own; each entry [counterForEvent] counts opens
 * the screen of its counter, in that list's order; the other entries open nothing.
 * The pairing is by the order of two lists, [counterForEvent]'s entries and the counted kinds.
 */
fun AccountEntry.toActionKind(): ActionKind =
    when (this) {
        is AccountEntry.AccountLink -> ActionKind.Transfer(reference)
        is AccountEntry.AccountAmount -> ActionKind.Payment(reference)
        is AccountEntry.CounterAmount -> ActionKind.Deposit(reference)
        AccountEntry.Header -> ActionKind.Self
        // Each entry that has a source in counterForEvent gets its own kind from here, and
        // counterForEvent(ActionKind) maps that kind back to the same source.
        AccountEntry.Permissions -> ActionKind.Statement
        is AccountEntry.BatchLimit -> ActionKind.Placeholder
        AccountEntry.CloseAccount -> ActionKind.Manual
        is AccountEntry.Limit -> ActionKind.Offline
        is AccountEntry.BusinessLimit -> ActionKind.Dispute
        is AccountEntry.Paper -> ActionKind.Legacy
        is AccountEntry.TemporaryLimit -> ActionKind.Card
        is AccountEntry.TokenLimit -> ActionKind.Loan
        is AccountEntry.BusinessTransactionLimit -> ActionKind.Savings
        AccountEntry.MandatesOverview -> ActionKind.Invoice
        // Divider and the entries below get kinds that counterForEvent(ActionKind) maps to null,
        // which matches their null in counterForEvent(entry); the four plain value entries share
        // Bill.
        AccountEntry.Divider -> ActionKind.Insurance
        is AccountEntry.Flag -> ActionKind.Tax
        is AccountEntry.BooleanSetting -> ActionKind.Investment
        is AccountEntry.Selection, is AccountEntry.Text,
        is AccountEntry.Value, is AccountEntry.Reference -> ActionKind.Bill
    }

/** [counterForEvent] for the kind of an action: the counter of the entry that gives that kind. */
fun counterForEvent(kind: ActionKind): LinkDataSource? =
    when (kind) {
        // For each of the ten entries with a source, counterForEvent(entry.toActionKind()) equals
        // counterForEvent(entry). Example: TokenLimit becomes Loan, and Loan gives TOKEN_LIMIT, as
        // TokenLimit does directly. Transfer, Payment, Deposit, Self and the remaining kinds reach
        // else and give null.
        ActionKind.Statement -> LinkDataSource.ACCOUNT_SETTINGS_AUTHORISATIONS_AND_PERMISSIONS
        ActionKind.Placeholder -> LinkDataSource.ACCOUNT_SETTINGS_BATCH_LIMIT
        ActionKind.Manual -> LinkDataSource.ACCOUNT_SETTINGS_CLOSE_ACCOUNT
        ActionKind.Offline -> LinkDataSource.ACCOUNT_SETTINGS_DAILY_LIMIT
        ActionKind.Dispute -> LinkDataSource.ACCOUNT_SETTINGS_DAILY_LIMIT_BUSINESS
        ActionKind.Legacy -> LinkDataSource.ACCOUNT_SETTINGS_PAPER_STATEMENTS
        ActionKind.Card -> LinkDataSource.ACCOUNT_SETTINGS_TEMPORARY_DAILY_LIMIT
        ActionKind.Loan -> LinkDataSource.ACCOUNT_SETTINGS_TOKEN_LIMIT
        ActionKind.Savings -> LinkDataSource.ACCOUNT_SETTINGS_TRANSACTION_LIMIT_BUSINESS
        ActionKind.Invoice -> LinkDataSource.ACCOUNT_SETTINGS_DIRECT_DEBIT_MANDATES_OVERVIEW
        else -> null
    }

/**
 * Copies the fields into a Transaction, with label as reference, percentage as description and
 * text as memo, and checks or changes no value.
 */
fun AccountDetail.toApiDetails() =
    Transaction(
        reference = label,
        description = percentage,
        memo = text
    )

/**
 * A missing percentage stays null and a present one is turned into text with toText; the label and
 * string are copied unchanged.
 */
fun PercentageLabel.toDomainDetail() =
    AccountDetail(
        label = label,
        percentage = percentage?.toText(),
        text = string
    )

// Unsupported item types and missing required details raise IllegalArgumentException.
fun CheckoutItem.toActionModel(): AccountAction {
    // Starts from the item's label, and the three counter account branches replace it with the
    // account's name, so those rows show the account rather than the label.
    var title = itemDetails.label
    // Types that carry a value pass itemDetails.reference, while the three account branches pass
    // itemDetails.identifier.
    val entry: AccountEntry =
        when (type) {
            TextToken.KindA -> AccountEntry.CloseAccount
            TextToken.KindB ->
                AccountEntry.Selection(itemDetails.reference)
            TextToken.KindD -> AccountEntry.Divider
            TextToken.KindG -> {
                // requireNotNull throws IllegalArgumentException and builds the message only when
                // the counter account is missing; toSectionModel then reports the error and skips
                // the item.
                val account =
                    requireNotNull(itemDetails.counterAccount) {
                        formatError(
                            type = TransferRequest::class,
                            message = bk_2.a(35762)
                        )
                    }
                title = account.name
                AccountEntry.AccountLink(
                    reference = itemDetails.identifier,
                    name = account.name,
                    amount = account.account.toAmount()
                )
            }
            TextToken.KindH -> AccountEntry.Header
            TextToken.KindI -> {
                val account =
                    requireNotNull(itemDetails.counterAccount) {
                        formatError(
                            type = TransferRequest::class,
                            message = bk_2.a(35762)
                        )
                    }
                title = account.name
                AccountEntry.AccountAmount(
                    reference = itemDetails.identifier,
                    amount = account.account.toAmount()
                )
            }
            // Reads the counter account proposal rather than the counter account, and fails with
            // its own message when the proposal is absent.
            TextToken.KindJ -> {
                val account =
                    requireNotNull(itemDetails.counterAccountProposal) {
                        formatError(
                            type = TransferRequest::class,
                            message = bk_2.a(35763)
                        )
                    }
                title = account.name
                AccountEntry.CounterAmount(
                    reference = itemDetails.identifier,
                    amount = account.account.toAmount()
                )
            }
            // Flag and BooleanSetting both require notify and share the same failure message.
            TextToken.KindO ->
                AccountEntry.Flag(
                    value = requireNotNull(itemDetails.notify) {
                        formatError(
                            type = TransferRequest::class,
                            message = bk_2.a(35764)
                        )
                    }
                )
            TextToken.KindP -> AccountEntry.Text(itemDetails.reference)
            TextToken.KindQ ->
                AccountEntry.BooleanSetting(
                    value = requireNotNull(itemDetails.notify) {
                        formatError(
                            type = TransferRequest::class,
                            message = bk_2.a(35764)
                        )
                    }
                )
            TextToken.KindV -> AccountEntry.Value(itemDetails.reference)
            TextToken.KindW -> AccountEntry.Paper(itemDetails.reference)
            TextToken.KindX -> AccountEntry.Reference(itemDetails.reference)
            TextToken.KindM -> AccountEntry.Limit(itemDetails.reference)
            TextToken.KindZ -> AccountEntry.TemporaryLimit(itemDetails.reference)
            TextToken.KindAa -> AccountEntry.TokenLimit(itemDetails.reference)
            TextToken.KindE -> AccountEntry.BatchLimit(itemDetails.reference)
            TextToken.KindAb ->
                AccountEntry.BusinessTransactionLimit(itemDetails.reference)
            TextToken.KindN -> AccountEntry.BusinessLimit(itemDetails.reference)
            TextToken.KindAe -> AccountEntry.MandatesOverview
            TextToken.KindC -> AccountEntry.Permissions
            // These types have no entry, and the thrown exception carries the raw type value, so
            // inside toSectionModel only this item is dropped.
            TextToken.KindF, TextToken.KindK, TextToken.KindR,
            TextToken.KindS, TextToken.KindT, TextToken.KindU,
            TextToken.KindAd, TextToken.KindAf, TextToken.KindY,
            TextToken.KindAe ->
                throw IllegalArgumentException(
                    formatSimpleError(
                        type = TextToken::class,
                        value = type.value
                    )
                )
            is TextToken.KindAc ->
                throw IllegalArgumentException(
                    formatSimpleError(
                        type = TextToken::class,
                        value = type.value
                    )
                )
        }
    // Example: actionType null and canDelete true gives isEnabled true with a null mode, which
    // counterForAction then resolves through canDelete.
    val isEnabled = actionType != null || canDelete
    val actionMode = actionType?.toActionType()
    // The kind is derived from the entry rather than read from the item, so kind and entry always
    // agree.
    return AccountAction(
        kind = entry.toActionKind(),
        title = title,
        isEnabled = isEnabled,
        canDelete = canDelete,
        mode = actionMode,
        entry = entry,
        hint = hint
    )
}

/**
 * Any consent value other than the four listed maps to UNKNOWN instead of throwing.
 */
fun ConsentValue.toActionType(): ActionMode =
    when (this) {
        ConsentValue.Default -> ActionMode.ADD
        ConsentValue.Reject -> ActionMode.EDIT
        ConsentValue.Unknown -> ActionMode.START
        ConsentValue.Other -> ActionMode.VIEW
        else -> ActionMode.UNKNOWN
    }

// Items that fail to map are reported and skipped.
fun ItemList3.toSectionModel() =
    PaymentOption(
        section = header,
        items = items.mapNotNull {
            // The try wraps each item separately, so a failing item leaves the rest of its group
            // in their order. A group whose items all fail ends up empty and is then dropped by
            // toAccountModel.
            try {
                it.toActionModel()
            } catch (e: Exception) {
                AppLogger.report(e)
                null
            }
        }
    )

// Sections left without any item are dropped.
fun GroupedSection.toAccountModel() =
    AccountModel(
        header.productId,
        AccountSummary(
            header.name,
            header.reference,
            header.headerItems.map { it.toDomainDetail() }
        ),
        groups
            .map { it.toSectionModel() }
            .filter { it.items.isNotEmpty() }
    )

/** The counter lookups above under the name their callers use. */
object AccountSettingsMappers {
    // The qualified name is needed here, because an unqualified call would resolve to this member
    // itself and recurse without end.
    fun counterForAction(action: AccountAction): LinkDataSource? = app.mapping14.counterForAction(action)

    fun counterForEvent(entry: AccountEntry): LinkDataSource? = app.mapping14.counterForEvent(entry)

    // Has the same name as the entry lookup, and Kotlin picks the overload by whether an
    // AccountEntry or an ActionKind is passed.
    fun counterForEvent(kind: ActionKind): LinkDataSource? = app.mapping14.counterForEvent(kind)

    // Entry point for a whole response, with the same handling of failed items and empty groups as
    // toAccountModel.
    fun toAccountSettings(section: GroupedSection): AccountModel = section.toAccountModel()
}
