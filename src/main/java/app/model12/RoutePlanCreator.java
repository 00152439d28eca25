package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a RoutePlan from a parcel: field ids 1 to 7, as RoutePlan.writeToParcel writes them,
 * in the order of the constructor's parameters.
 */
public final class RoutePlanCreator implements Parcelable.Creator<RoutePlan> {
    @Override
    public final RoutePlan createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel are passed on as null.
        RouteHeader header = null;
        String name = null;
        String label = null;
        NameCountParcel[] steps = null;
        VersionInfo[] ranges = null;
        String[] tags = null;
        IntStringArrayParcelable[] alerts = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(fieldHeader)) {
                case 1:
                    header = SafeParcelReader.createParcelable(parcel, fieldHeader, RouteHeader.CREATOR);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 3:
                    label = SafeParcelReader.createString(parcel, fieldHeader);
                    break;
                case 4:
                    steps = SafeParcelReader.createTypedArray(parcel, fieldHeader, NameCountParcel.CREATOR);
                    break;
                case 5:
                    ranges = SafeParcelReader.createTypedArray(parcel, fieldHeader, VersionInfo.CREATOR);
                    break;
                case 6:
                    tags = SafeParcelReader.createStringArray(parcel, fieldHeader);
                    break;
                case 7:
                    alerts = SafeParcelReader.createTypedArray(parcel, fieldHeader, IntStringArrayParcelable.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RoutePlan(header, name, label, steps, ranges, tags, alerts);
    }

    @Override
    public final RoutePlan[] newArray(int size) {
        return new RoutePlan[size];
    }
}
