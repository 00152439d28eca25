/*
 * Holds a route plan whose seven fields are set once in the constructor and written to a Parcel.
 * The arrays are stored as given, so a caller still holding one can change its contents.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

public final class RoutePlan extends U1.a_2 {
    private final RouteHeader header;
    private final String name;
    private final String label;
    private final NameCountParcel[] steps;
    private final VersionInfo[] ranges;
    private final String[] tags;
    private final IntStringArrayParcelable[] alerts;

    public static final Parcelable.Creator<RoutePlan> CREATOR = new RoutePlanCreator();

    public RoutePlan(RouteHeader header, String name, String label, NameCountParcel[] steps, VersionInfo[] ranges, String[] tags, IntStringArrayParcelable[] alerts) {
        this.header = header;
        this.name = name;
        this.label = label;
        this.steps = steps;
        this.ranges = ranges;
        this.tags = tags;
        this.alerts = alerts;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Unlike DirectionsResponse, ids here start at 1 and run to 7 in constructor order. The
        // value from this first call is handed to the closing call once every field is written.
        int dest = U1.b_2.a(out);
        U1.b_2.m(out, 1, header, flags, false);
        U1.b_2.n(out, 2, name, false);
        U1.b_2.n(out, 3, label, false);
        U1.b_2.q(out, 4, steps, flags, false);
        U1.b_2.q(out, 5, ranges, flags, false);
        U1.b_2.o(out, 6, tags, false);
        U1.b_2.q(out, 7, alerts, flags, false);
        U1.b_2.b(out, dest);
    }
}
