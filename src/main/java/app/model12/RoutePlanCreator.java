package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import U1.SafeParcelReader;

/**
 * Rebuilds a RoutePlan from a parcel: field ids 1 to 7, as RoutePlan.writeToParcel writes them,
 * in the order of the constructor's parameters.
 */
public final class RoutePlanCreator implements Parcelable.Creator<RoutePlan> {
    @Override
    public final RoutePlan createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.v(parcel);
        // Fields missing from the parcel are passed on as null.
        RouteHeader header = null;
        String name = null;
        String label = null;
        NameCountParcel[] steps = null;
        VersionInfo[] ranges = null;
        String[] tags = null;
        IntStringArrayParcelable[] alerts = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = SafeParcelReader.o(parcel);
            switch (SafeParcelReader.k(fieldHeader)) {
                case 1:
                    header = SafeParcelReader.d(parcel, fieldHeader, RouteHeader.CREATOR);
                    break;
                case 2:
                    name = SafeParcelReader.e(parcel, fieldHeader);
                    break;
                case 3:
                    label = SafeParcelReader.e(parcel, fieldHeader);
                    break;
                case 4:
                    steps = SafeParcelReader.h(parcel, fieldHeader, NameCountParcel.CREATOR);
                    break;
                case 5:
                    ranges = SafeParcelReader.h(parcel, fieldHeader, VersionInfo.CREATOR);
                    break;
                case 6:
                    tags = SafeParcelReader.f(parcel, fieldHeader);
                    break;
                case 7:
                    alerts = SafeParcelReader.h(parcel, fieldHeader, IntStringArrayParcelable.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(parcel, fieldHeader);
            }
        }
        SafeParcelReader.j(parcel, end);
        return new RoutePlan(header, name, label, steps, ranges, tags, alerts);
    }

    @Override
    public final RoutePlan[] newArray(int size) {
        return new RoutePlan[size];
    }
}
