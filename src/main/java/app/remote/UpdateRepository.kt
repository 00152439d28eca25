/*
 * Wraps the email string in EmailAddress, posts it for a contract and returns the untyped flow.
 */
package app.remote

import app.api2.ApiRequests3
import app.model10.EmailAddress
import kotlinx.coroutines.flow.Flow

class UpdateRepository(private val api: ApiRequests3 = ApiRequests3()) {

    fun update(contractId: String, email: String): Flow<Any> =
        api.postModel(contractId, EmailAddress(email))
}
