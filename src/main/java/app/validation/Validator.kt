package app.validation

import app.api2.BankingFlows
import app.payments.QrPayload
import data.mapping.ChannelMapper
import kotlinx.coroutines.flow.Flow

/**
 * Checks a scanned or linked payload with the bank before the sign-in goes on: the payload's URI,
 * its channel and its signature go to [BankingFlows.getWithQueryAndTag], the same three that
 * [app.stores.BookmarkStore] sends for the payment request itself.
 */
class Validator(private val client: BankingFlows = BankingFlows()) {
    /** Emits the answer's JSON tree on success; any other answer fails the flow. */
    fun validate(payload: QrPayload): Flow<Any?> =
        client.getWithQueryAndTag(payload.uri, ChannelMapper.map(payload.source), payload.signature)
}
