// Stand-in for a shrunk class of TrustKit (package util), which no published jar holds under this
// name; it hands its work to the real VendorIdentifier.
package util;

import android.content.Context;

import com.datatheorem.android.trustkit.utils.VendorIdentifier;

/** The identifier of this app install that pinning reports carry. */
public final class AppSignature {

    private AppSignature() {
    }

    public static String signatureOf(Context context) {
        return VendorIdentifier.getOrCreate(context);
    }
}
