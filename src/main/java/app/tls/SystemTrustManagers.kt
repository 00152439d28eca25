package app.tls

import java.security.KeyStore
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** The trust managers of the platform's own certificate store. */
object SystemTrustManagers {

    /**
     * The X.509 trust manager of the default trust manager factory, initialised with the system
     * key store.
     */
    fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
