// Stand-in for the shrunk safe-parcel writer of Google Play services basement (package U1),
// which no published jar holds under these names; it hands each call to the real
// com.google.android.gms.common.internal.safeparcel classes.
package U1;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Base of the parcelables written field by field through {@link b_2}. */
public abstract class a_2 extends AbstractSafeParcelable {
}
