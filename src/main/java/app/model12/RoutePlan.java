/*
 * Holds a header, two strings and four arrays in final fields and writes them in SafeParcelable
 * form under ids 1 to 7, all inside one object header. The constructor keeps each reference as
 * given, and reading back goes through RoutePlanCreator, exposed as CREATOR.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class RoutePlan extends AbstractSafeParcelable {
    private final RouteHeader header;
    private final String name;
    private final String label;
    private final NameCountParcel[] steps;
    private final VersionInfo[] ranges;
    private final String[] tags;
    private final IntStringArrayParcelable[] alerts;

    public static final Parcelable.Creator<RoutePlan> CREATOR = new RoutePlanCreator();

    /**
     * Arrays are stored without copying, so later changes the caller makes to their elements show
     * up in what is written.
     */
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
        // Every field write must stay between this call and the SafeParcelWriter.finishObjectHeader
        // call that receives its result.
        int dest = SafeParcelWriter.beginObjectHeader(out);
        // Ids here start at 1. The false arguments skip a null field rather than writing a null
        // marker, so a reader finds that id absent.
        SafeParcelWriter.writeParcelable(out, 1, header, flags, false);
        SafeParcelWriter.writeString(out, 2, name, false);
        SafeParcelWriter.writeString(out, 3, label, false);
        SafeParcelWriter.writeTypedArray(out, 4, steps, flags, false);
        SafeParcelWriter.writeTypedArray(out, 5, ranges, flags, false);
        SafeParcelWriter.writeStringArray(out, 6, tags, false);
        SafeParcelWriter.writeTypedArray(out, 7, alerts, flags, false);
        SafeParcelWriter.finishObjectHeader(out, dest);
    }
}
