package app.pinning

import app.endpoint.Endpoints
import app.logging.AppLog
import app.strings.StringLookup
import java.net.URI

/**
 *  Checks whether a URI is allowed by its scheme and host.
 *
 *  @param strictMode when set, the hosts listed in [checkTrustedHost] are accepted;
 *  otherwise the request is logged and refused.
 *  @param trustedHosts the hosts accepted for the secured scheme.
 */
class UriSchemePolicy(
    private val strictMode:Boolean,
    private val trustedHosts : List<String> = listOf(
        Endpoints.instance.secondaryHost,
        Endpoints.instance.primaryHost
    )

) {
    /**
     *  Check if a given [URI] is allowed.
     *
     *  @param uri  The URI.
     */
    private fun checkScheme(uri : URI) : Boolean {

        // A URI without a scheme is accepted. Any scheme not listed falls to else and is refused.
        val found = when (uri.scheme) {
            null -> true
            StringLookup(29304) -> true
            StringLookup(29305) -> {
                checkTrustedHost(uri)
            }
            StringLookup(29303) -> {
                // A null host never matches, because the list holds only non-null strings.
                trustedHosts.contains(uri.host)
            }
            StringLookup(29306) -> true
            else -> false
        }
        return found
    }


    /**
     *  Check if a trusted host is allowed.
     *
     *  @param uri the URI.
     *  @return true if it is allowed.
     */
    private fun checkTrustedHost(uri: URI): Boolean {

        // Only strict mode accepts this scheme, and then only for these three fixed hosts, not for
        // trustedHosts.
        val allowed = if (strictMode) {
            uri.host in listOf(StringLookup(29307),
                StringLookup(29308),StringLookup(29309))
        }
        // log the refused request
        else {
            // The full URI is logged before refusing, so every blocked request is traceable.
            AppLog.rootTree.log(StringLookup(29310) + uri)
            false
        }
        return allowed
    }


    /**
     *  Check if a given [URI] is currently allowed.
     *
     *  @param uri The URI.
     *  @return true if allowed.
     */
    fun isAllowed(uri :URI) : Boolean  {
        return checkScheme(uri)
    }
}
