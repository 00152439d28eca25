package app.challenge

import app.finance.CurrencyAmount
import java.time.LocalDateTime

/**
 * Only session may be null, and expiry is a LocalDateTime with no time zone.
 */
data class Record(
    val session: CurrencyAmount?,
    val hidden: Boolean,
    val enabled: Boolean,
    val locked: Boolean,
    val expiry: LocalDateTime,
    val tags: List<StateHolder>,
    val kind: Kind,
    val members: List<*>,
    val title: String,
    val subtitle: String,
    val footer: String
) {
    /** [session]: the transaction's amount (mapContract fills it from the amount), as the account screen reads it. */
    val balance: CurrencyAmount? get() = session

    /** [tags]: the status entries of the transaction's actions (mapContract maps them by mapSubscription). */
    val entries: List<StateHolder> get() = tags

    /** [expiry]: the transaction's timestamp, shown as its last update. */
    val updatedAt: LocalDateTime get() = expiry

    /** [members]: the transaction's information groups (mapContract maps them by mapGroup). */
    val groups: List<TaggedList> get() = members.filterIsInstance<TaggedList>()

    /** [locked]: whether the transaction is a reservation, still pending. */
    val isPending: Boolean get() = locked

    /**
     * [enabled] (mapContract fills it from instantPayment), as the account screen hands it to
     * isSingleTransactionOnly, whose flag bears the same name.
     */
    val period: Boolean get() = enabled

    /** [title]: the transaction's title, shown as its summary. */
    val summary: String? get() = title
}
