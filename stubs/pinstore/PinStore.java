// Stand-in for a shrunk class of TrustKit (package pinstore), which no published jar holds under
// this name; it hands its work to the real TrustManagerBuilder.
package pinstore;

import com.datatheorem.android.trustkit.pinning.TrustManagerBuilder;
import com.datatheorem.android.trustkit.reporting.BackgroundReporter;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

/** The process-wide baseline trust manager and the pinning trust manager of each host. */
public final class PinStore {

    private PinStore() {
    }

    /** Sets up the baseline trust manager, as TrustManagerBuilder.initializeBaselineTrustManager. */
    public static void install(Set<Certificate> debugCaCerts, boolean debugOverridePins,
            BackgroundReporter reporter)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException {
        TrustManagerBuilder.initializeBaselineTrustManager(debugCaCerts, debugOverridePins, reporter);
    }

    /** The trust manager that checks the pins of the given host. */
    public static X509TrustManager trustManagerFor(String serverHostname) {
        return TrustManagerBuilder.getTrustManager(serverHostname);
    }
}
