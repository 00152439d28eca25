package app.stores

import app.api2.BankingFlows
import app.model10.ProductRequest2
import kotlinx.coroutines.flow.Flow

/**
 * Confirms the payment from the chosen account: its product id, and whether its IBAN is to be
 * added to the profile, go to [BankingFlows.postWithPayload]; the answer is passed on as it is.
 */
class PageStore(private val client: BankingFlows = BankingFlows()) {
    fun load(productId: String, addIbanToProfile: Boolean): Flow<*> =
        client.postWithPayload(ProductRequest2(productId, addIbanToProfile))
}
