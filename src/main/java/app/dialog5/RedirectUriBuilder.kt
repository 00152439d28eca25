/*
 * Builds a redirect URI for a path through the context, then resolves it against the primary
 * endpoint's URI.
 */
package app.dialog5

import android.content.Context
import app.endpoint.Endpoints
import app.flow5.getUri
import app.flow9.resolveAgainst
import app.strings.StringIds2
import java.net.URI

class RedirectUriBuilder(private val context: Context) {

    fun buildUri(path: String): URI {
        return context.getUri(StringIds2.redirectUri, path).resolveAgainst(Endpoints.instance.primaryUri)
    }
}
