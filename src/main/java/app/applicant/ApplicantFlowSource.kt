/*
 * Maps each element of the cards stream from RequestFlows2 to a Token that carries its nonce as
 * the value.
 */
package app.applicant

import app.api2.RequestFlows2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.nav5.Token

class ApplicantFlowSource(
    private val source: RequestFlows2 = RequestFlows2(),
) {

    fun flow(): Flow<Token> =
        source.fetchCardsStream().map { nonce ->
            Token(value = nonce.nonce)
        }
}
