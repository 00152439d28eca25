package app.repo

import app.api2.RequestFlows4
import app.card.ModelMapper
import app.model7.CardPayment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The pending card payment the server reports, mapped to the app's model; null while there is
 * none.
 */
class ListRepository(private val client: RequestFlows4 = RequestFlows4()) {
    fun observeAll(): Flow<CardPayment?> = client.unitFlow().map { request ->
        request?.let(ModelMapper::toTransactionModel)
    }
}
