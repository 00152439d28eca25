package app.valreza

import app.config2.SettingsStore
import app.endpoint.Endpoints
import app.flow9.appendQueryParam
import app.flow9.pathEndsWith
import app.flow9.stripQuery
import app.links.ResourceRef
import app.strings.CryptoUtil
import app.strings.StringLookup
import biometric.signing.KeyManager
import com.obtavex.mobile.bankingusecase.ibim.IBIMInitiationException
import encoding.Base64Encoder
import encoding.BytesEncoder
import java.net.URI
import kotlinx.coroutines.coroutineScope

/**
 * Builds signed IBIM resource URIs from resource references.
 */
class IbimInitiationService(
    private val client: SettingsStore,
    private val endpoint: KeyManager = KeyManager.instance,
    private val encryptor: CryptoUtil = CryptoUtil,
    private val options: BytesEncoder = Base64Encoder(),
    // When set, a matching resource URI is passed to Endpoints and the client is refreshed after signing.
    private val refreshOnSuccess: Boolean = false
) {
    suspend fun initiate(link: ResourceRef): URI = coroutineScope {
        val pair = endpoint.getDualKeys()
        // A null key pair or a null second key aborts before any signing or refresh happens.
        val contextClientId = pair?.second ?: throw IBIMInitiationException(StringLookup.get(17679))
        // The signature covers the UTF-8 bytes of the name, which is the same value appended as a
        // query parameter below.
        val uri = link.name.toByteArray(Charsets.UTF_8)
        val sign = this@IbimInitiationService.encryptor.verifyWrappedAsync(uri, contextClientId)
        val encoded = options.encode(sign)

        // The refresh runs only after signing has succeeded, so a signing failure leaves Endpoints
        // and the client untouched.
        if (refreshOnSuccess) {
            refreshIfNeeded(link)
        }

        // Both parameters are appended to the original URI, with the name first and the signature
        // second.
        link.uri
            .appendQueryParam(StringLookup.get(17677), link.name)
            .appendQueryParam(StringLookup.get(17678), encoded)
    }

    /**
     * When the resource URI path ends with the expected suffix, passes the URI without its
     * query to [Endpoints] and refreshes the client.
     */
    private fun refreshIfNeeded(link: ResourceRef) {
        // Only the path is checked against the suffix. The query is ignored here and removed
        // before the URI is stored.
        if (!link.uri.pathEndsWith(StringLookup.get(43384))) return
        Endpoints.instance.tertiaryUri = link.uri.stripQuery()
        client.refresh()
    }
}
