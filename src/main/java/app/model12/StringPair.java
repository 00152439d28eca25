/*
 * Pair of strings that can be written to an Android Parcel in the safe-parcel format.
 */
package app.model12;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringPair extends AbstractSafeParcelable {


    /**
     * Both fields are public and mutable, so writeToParcel writes whatever they hold at call time.
     */
    public String firstValue;
    public String secondValue;
    /**
     * Android reads this static CREATOR field to rebuild instances from a parcel, so it must keep
     * this name and stay static.
     */
    public static final Parcelable.Creator<StringPair> CREATOR = new StringPairCreator();

    public StringPair(String firstValue,String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }


    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 2 and 3 fix the parcel layout. The written block is closed by
        // finishObjectHeader with the start from beginObjectHeader.
        SafeParcelWriter.writeString(parcel, 2, this.firstValue, false);
        // With the final argument false, a null string is left out of the parcel rather than
        // written as a null entry.
        SafeParcelWriter.writeString(parcel, 3, this.secondValue, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
