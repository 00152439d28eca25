package app.lookup

import app.config3.SplitSecret
import app.http2.LookupService
import app.http2.ServiceLocator
import app.nav5.Token
import app.strings.StringLookup
import encoding.Base64Encoder
import encoding.BytesEncoder
import java.security.SecureRandom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 *  Generates session tokens.
 *
 *  @param encoder encodes the random bytes of a token.
 *  @param providerFactory supplies the service the token is looked up with.
 */
class SessionTokenSource(
    private val encoder : BytesEncoder = Base64Encoder(0),
    private val providerFactory : () -> LookupService = { ServiceLocator.instance.service }
) {

    /**
     *  Create a flow that builds a token, looks it up and emits the result.
     *
     *  @param factor the local factor.
     *  @param additionalToken an additional token.
     *  @return the session token source.
     */
    fun tokenFlow(factor: SplitSecret, additionalToken: Token?): Flow<SplitSecret> {
        // The flow is cold, so each collection builds a fresh random token and makes a new lookup.
        return flow {
            val token = makeRandomToken(factor, additionalToken)
            val response = providerFactory().lookup(token)
            emit(SplitSecret(response))
        }
    }

    /**
     *  Make a random token.
     *
     *  @param localFactor the local factor.
     *  @param input the input
     *  @return the new token.
     */
    private fun makeRandomToken(
        localFactor: SplitSecret,
        input: Token?
    ): String {
        val random = SecureRandom()
        // 16 random bytes per token, encoded before joining.
        val sessionToken = random.generateSeed(16)
        // Segment order is random part, input token, local factor. A null input is dropped so no
        // empty segment appears. With input present there are three segments, otherwise two.
        val tokenList = listOf(
            encoder.encode(sessionToken).trim(),
            input?.value,
            localFactor.reveal()
        ).filterNotNull()
        return tokenList.joinToString(StringLookup(5882))
    }
}
