/*
 * Builds an OkHttpClient for an HttpTransport unless the transport already supplies one through
 * clientOverride. Every timeout uses the same number of seconds. Connection specs start with
 * modern TLS, and debug mode adds the compatible and restricted sets. A non-null userAgent chooses
 * between two trust setups: a PinningTrustManager over the system trust manager when onCancel is
 * set, otherwise the PinningConfig singleton. A null userAgent permits cleartext instead. The
 * client reports events to the settings object held by SettingsHolder.
 */
package app.strings

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import app.logging.AppLog
import app.records.RecordChecker
import app.settings3.SettingsHolder
import app.tls.SystemTrustManagers
import net.valdelia.PinningTrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import pinning.PinningConfig
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

class HttpClientProvider(
    private val config: HttpTransport,
    private val timeout: Int
) : () -> OkHttpClient {
    /**
     * Each call without an override builds a new client from a new builder.
     */
    override fun invoke(): OkHttpClient =
            config.clientOverride ?: run {
                val builder = createBuilder()
                val connectionSpecs = mutableListOf(ConnectionSpec.MODERN_TLS)
                if (config.isDebug) {
                    connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS)
                    connectionSpecs.add(ConnectionSpec.RESTRICTED_TLS)
                }
                val userAgent = config.userAgent
                if (userAgent != null) {
                    val factory = config.onCancel
                    // The result of onCancel is cast to RecordChecker, so a factory that returns
                    // anything else throws ClassCastException when the client is built.
                    if (factory != null) {
                        val extendedTrustManager = PinningTrustManager(
                                hostname = userAgent,
                                extensions = X509TrustManagerExtensions(
                                        SystemTrustManagers.defaultTrustManager()),
                                pinVerifier = factory() as RecordChecker)
                        val sslContext = SSLContext.getInstance(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) StringDecoder.a(28817) else StringDecoder.a(28818))
                        // No key managers and default randomness; only the pinning trust manager
                        // judges server chains.
                        sslContext.init(null, arrayOf(extendedTrustManager), null)
                        val socketFactory = sslContext.socketFactory
                        builder.sslSocketFactory(socketFactory, extendedTrustManager)
                    } else {
                        val socketFactory = PinningConfig.getInstance().createSocketFactory(userAgent)
                        val trustManager = PinningConfig.getInstance().createTrustManager(userAgent)
                        builder.sslSocketFactory(socketFactory, trustManager)
                    }
                } else {
                    // Without a userAgent no socket factory is set, and CLEARTEXT allows plain
                    // connections alongside modern TLS.
                    connectionSpecs.add(ConnectionSpec.CLEARTEXT)
                }
                builder.connectionSpecs(connectionSpecs)
                val settings = SettingsHolder.INSTANCE.settings
                builder.eventListener(settings)
                builder.build()
            }

    /**
     * For example, a timeout of 30 gives 30-second connect, read, write and whole-call limits.
     */
    private fun createBuilder() = timeout.let { value ->
        AppLog.rootTree.debug(StringDecoder.a(28816), arrayOf<Any>())
        val durationMs = value.toLong()
        val seconds = TimeUnit.SECONDS
        OkHttpClient.Builder().connectTimeout(durationMs, seconds).readTimeout(durationMs, seconds)
            .writeTimeout(durationMs, seconds).callTimeout(durationMs, seconds)
    }
}
