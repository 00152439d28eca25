// Stand-in for a shrunk class of TrustKit (package report), which no published jar holds under
// this name; it is the real BackgroundReporter.
package report;

import android.content.Context;

import com.datatheorem.android.trustkit.reporting.BackgroundReporter;

/** Reports pin validation failures of this app (package, version, vendor id). */
public class ReportInfo extends BackgroundReporter {

    public ReportInfo(Context context, String appPackageName, String appVersion, String appVendorId) {
        super(context, appPackageName, appVersion, appVendorId);
    }
}
