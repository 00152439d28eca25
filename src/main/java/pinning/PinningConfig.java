/*
 * Sets up certificate pinning with TrustKit once and hands out trust managers and socket factories
 * per hostname. init must run first: it refuses a second call, checks on API level 24 and above
 * that a value read from the application info dump equals configResource, parses the XML policy
 * and stores the instance for getInstance. The constructor gathers debug pins, the app version and
 * a vendor identifier and initializes TrustManagerBuilder's baseline trust manager, which
 * createTrustManager then queries.
 */
package pinning;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Printer;

import app.strings.StringLookup;

import com.datatheorem.android.trustkit.config.ConfigurationException;
import com.datatheorem.android.trustkit.config.TrustKitConfiguration;
import com.datatheorem.android.trustkit.pinning.TrustManagerBuilder;
import com.datatheorem.android.trustkit.reporting.BackgroundReporter;
import com.datatheorem.android.trustkit.utils.TrustKitLog;
import com.datatheorem.android.trustkit.utils.VendorIdentifier;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.xmlpull.v1.XmlPullParserException;

public class PinningConfig {
    /**
     * Set only by init; getInstance throws while it is null.
     */
    protected static PinningConfig instance;
    private final TrustKitConfiguration config;

    protected PinningConfig(Context context, TrustKitConfiguration config) {
        BackgroundReporter reportInfo;
        String fallbackVersion = StringLookup.lookup(52088);
        this.config = config;
        // Pins and the debug override are read only for debuggable apps. Otherwise TrustManagerBuilder
        // receives null and false.
        boolean isDebuggable = (context.getApplicationInfo().flags & 2) != 0;
        Set validationPins = null;
        boolean debugOverride = false;
        if (isDebuggable) {
            validationPins = config.getDebugCaCertificates();
            if (validationPins != null) {
                TrustKitLog.i(StringLookup.lookup(52089));
            }
            debugOverride = config.shouldOverridePins();
        }
        String packageName = context.getPackageName();
        String version = fallbackVersion;
        try {
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the fallback version
        }
        // version keeps the fallback when the package lookup fails, and a null versionName falls
        // back too.
        String versionName = version == null ? fallbackVersion : version;
        String signatureString = VendorIdentifier.getOrCreate(context);
        reportInfo = new BackgroundReporter(context, packageName, versionName, signatureString);
        try {
            TrustManagerBuilder.initializeBaselineTrustManager(validationPins, debugOverride, reportInfo);
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException exception) {
            // Any of the four failures becomes a ConfigurationException, without the cause
            // attached.
            throw new ConfigurationException(StringLookup.lookup(52090));
        }
    }

    public static PinningConfig getInstance() {
        PinningConfig pinningConfig = instance;
        if (pinningConfig == null) {
            throw new IllegalStateException(StringLookup.lookup(52091));
        }
        return pinningConfig;
    }

    /**
     * Feeds the application info dump line by line to a local Printer and returns the hex number
     * after the first 27 characters of the first line containing a marker string, or -1 if no line
     * has it.
     */
    private static int readDebugFlags(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        class DebugPrinter implements Printer {
            private int flagsValue = -1;
            private final String marker = StringLookup.lookup(4093);

            private int getFlags() {
                return flagsValue;
            }

            @Override
            public void println(String line) {
                if (flagsValue == -1 && line.contains(StringLookup.lookup(4094))) {
                    // Only the first matching line counts; its text after the 27th character must
                    // be plain hex or parseInt throws NumberFormatException.
                    flagsValue = Integer.parseInt(line.substring(27), 16);
                }
            }
        }
        DebugPrinter debugPrinter = new DebugPrinter();
        applicationInfo.dump(debugPrinter, StringLookup.lookup(52092));
        return debugPrinter.getFlags();
    }

    /**
     * synchronized keeps two concurrent first calls from both passing the null check.
     */
    public static synchronized PinningConfig init(Context context, int configResource) {
        PinningConfig pinningConfig;
        if (instance != null) {
            throw new IllegalStateException(StringLookup.lookup(52097));
        }
        if (Build.VERSION.SDK_INT >= 24) {
            int debugFlags = readDebugFlags(context);
            // -1 means no dump line matched.
            if (debugFlags == -1) {
                throw new ConfigurationException(StringLookup.lookup(52094));
            }
            if (debugFlags != configResource) {
                throw new ConfigurationException(StringLookup.lookup(52093));
            }
        }
        TrustKitConfiguration config;
        try {
            config = TrustKitConfiguration.fromXmlPolicy(context, context.getResources().getXml(configResource));
        } catch (XmlPullParserException | IOException exception) {
            // Parse and read errors and certificate errors get different messages; neither keeps
            // the cause.
            throw new ConfigurationException(StringLookup.lookup(52096));
        } catch (CertificateException exception) {
            throw new ConfigurationException(StringLookup.lookup(52095));
        }
        // instance is assigned only after construction succeeds, so a failed init leaves it null
        // and can be retried.
        pinningConfig = new PinningConfig(context, config);
        instance = pinningConfig;
        return pinningConfig;
    }

    public TrustKitConfiguration getConfig() {
        return this.config;
    }

    public SSLSocketFactory createSocketFactory(String validationHostname) {
        try {
            // A new SSLContext on each call, with no key managers and the default random source,
            // trusting only the manager for validationHostname.
            SSLContext sSLContext = SSLContext.getInstance(StringLookup.lookup(52098));
            sSLContext.init(null, new TrustManager[]{createTrustManager(validationHostname)}, null);
            return sSLContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException exception) {
            // The failure is printed, then rethrown as IllegalStateException.
            exception.printStackTrace();
            throw new IllegalStateException(StringLookup.lookup(52099));
        }
    }

    public X509TrustManager createTrustManager(String validationHostname) {
        return TrustManagerBuilder.getTrustManager(validationHostname);
    }
}
