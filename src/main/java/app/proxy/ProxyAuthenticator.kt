/*
 * Answers an HTTP auth challenge by asking java.net.Authenticator for a password, then returns a
 * copy of the request with a credentials header added. A 407 response takes the proxy path; any
 * other code takes the server path. Challenges are tried in order, and only those whose scheme
 * equals a looked-up string, ignoring case, are considered. The first challenge that yields
 * credentials decides the result, and null means none did.
 */
package app.proxy

import app.http.AuthHandler
import app.http.Credentials
import app.http.FieldCheck
import app.http.HostResolver
import app.http.HttpResponse
import app.http.Payload
import app.http.Response
import app.strings.StringLookup
import java.net.Authenticator
import java.net.HttpURLConnection.HTTP_PROXY_AUTH
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * [AuthHandler] that answers server and proxy challenges with credentials from [Authenticator].
 */
class ProxyAuthenticator(
  private val resolver: HostResolver = HostResolver.DEFAULT,
) : AuthHandler {

  override fun authenticate(
    fieldCheck: FieldCheck?,
    response: Response,
  ): HttpResponse? {
    val challenges = response.challenges()
    val request = response.request()
    val url = request.url()
    val isProxyAuth = response.code() == HTTP_PROXY_AUTH
    // With no FieldCheck the connection counts as direct, so resolveProxyAddress falls back to
    // resolving the URL host.
    val proxy = fieldCheck?.proxy() ?: Proxy.NO_PROXY

    for (challenge in challenges) {
      if (!StringLookup.lookup(28103)
          .equals(
              /* other = */ challenge.scheme(),
              /* ignoreCase = */ true,
              )
          ) continue
      // A resolver from the route overrides the constructor default.
      val hostResolver: HostResolver = fieldCheck?.route()?.resolver() ?: resolver

      val authentication = if (isProxyAuth) {
        // Host and port come from the proxy socket, not the URL, and the request type is PROXY.
        val proxyAddress = proxy.address() as InetSocketAddress
        Authenticator.requestPasswordAuthentication(
            /* host = */ proxyAddress.hostName,
            /* addr = */ resolveProxyAddress(
            proxy,
            url,
            hostResolver,
            ),
            /* port = */ proxyAddress.port,
            /* protocol = */ url.protocol(),
            /* prompt = */ challenge.realm(),
            /* scheme = */ challenge.scheme(),
            /* url = */ url.toUri(),
            /* reqType = */ Authenticator.RequestorType.PROXY,
            )
      } else {
        Authenticator.requestPasswordAuthentication(
            /* host = */ url.host(),
            /* addr = */ resolveProxyAddress(
            proxy,
            url,
            hostResolver,
            ),
            /* port = */ url.port(),
            /* protocol = */ url.protocol(),
            /* prompt = */ challenge.realm(),
            /* scheme = */ challenge.scheme(),
            /* url = */ url.toUri(),
            /* reqType = */ Authenticator.RequestorType.SERVER,
            )
      }
      if (authentication != null) {
        // The password char array becomes a String and is encoded with the charset the challenge
        // gives.
        val credential = Credentials.basic(
            username = authentication.userName,
            password = String(authentication.password),
            charset = challenge.charset(),
            )

        // Proxy and server challenges use different header names, each taken from StringLookup.
        val fieldName = when {
          isProxyAuth -> {
            StringLookup.lookup(28106)
          }

          else -> {
            StringLookup.lookup(28107)
          }
        }
        return request.newBuilder()
          .header(fieldName, credential)
          .build()
      }
    }
    return null
  }

  private fun resolveProxyAddress(
    proxy: Proxy,
    url: Payload,
    hostResolver: HostResolver,
  ): InetAddress {
    // For a direct connection, the first resolved address of the URL host is used; otherwise the
    // proxy socket's address is used.
    if (proxy.type() == Proxy.Type.DIRECT) {
      return hostResolver.lookup(url.host()).first()
    }

    return (proxy.address() as InetSocketAddress).address
  }

}
