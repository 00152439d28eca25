// Stand-in for a shrunk class of TrustKit (package trustconfig), which no published jar holds
// under this name; it is the real TrustKitConfiguration.
package trustconfig;

import android.content.Context;

import com.datatheorem.android.trustkit.config.TrustKitConfiguration;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** The pinning policy read from a network security config XML resource. */
public class TrustConfig extends TrustKitConfiguration {

    private TrustConfig(TrustKitConfiguration parsed) {
        super(parsed.getAllPolicies(), parsed.shouldOverridePins(), parsed.getDebugCaCertificates());
    }

    /** Parses the policy, as TrustKitConfiguration.fromXmlPolicy does. */
    public static TrustConfig parse(Context context, XmlPullParser parser)
            throws CertificateException, XmlPullParserException, IOException {
        return new TrustConfig(TrustKitConfiguration.fromXmlPolicy(context, parser));
    }

    /** The debug CA certificates of the debug overrides, or null when there are none. */
    public Set<Certificate> getPins() {
        return getDebugCaCertificates();
    }

    /** Whether the debug overrides switch pinning off. */
    public boolean isDebugOverride() {
        return shouldOverridePins();
    }
}
