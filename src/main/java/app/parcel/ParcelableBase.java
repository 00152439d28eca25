package app.parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the safe-parcel models: a {@link AbstractSafeParcelable} whose contents describe no
 * special objects.
 */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
