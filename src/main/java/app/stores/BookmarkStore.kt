package app.stores

import app.api2.BankingFlows
import app.payments.PaymentRecord
import app.payments.QrPayload
import data.mapping.ChannelMapper
import data.mapping.DocumentMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The payment request a scanned or linked payload points to, as the page shows it: the payload's
 * URI, its channel and its signature go to [BankingFlows.getWithQuery], and each answer is read
 * through [DocumentMapper].
 */
class BookmarkStore(private val client: BankingFlows = BankingFlows()) {
    fun load(payload: QrPayload): Flow<PaymentRecord> =
        client.getWithQuery(payload.uri, ChannelMapper.map(payload.source), payload.signature)
            .map { DocumentMapper.map(it) }
}
