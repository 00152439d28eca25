/*
 * Saves String-keyed Bundles as part of a view's saved state. writeToParcel stores the superclass
 * state, the entry count, a String array of keys and a typed Bundle array, and the parcel
 * constructor reads them back in exactly that order into a new map. The public constructor starts
 * with an empty map for the caller to fill before the state is written. CREATOR can read the state
 * with or without a class loader.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import app.strings.StringLookup;

/**
 * Saved state holding a map of String keys to Bundles, written to the parcel
 * as a count, a key array and a Bundle array.
 */
public class ArrayMapSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ArrayMapSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ArrayMapSavedState>() {
        @Override
        public ArrayMapSavedState createFromParcel(Parcel parcel) {
            return new ArrayMapSavedState(parcel, null);
        }

        @Override
        public ArrayMapSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ArrayMapSavedState(parcel, classLoader);
        }

        @Override
        public ArrayMapSavedState[] newArray(int size) {
            return new ArrayMapSavedState[size];
        }
    };
    public final SimpleArrayMap entries;

    private ArrayMapSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The count is read first because it sizes both arrays; the read order must stay in step
        // with writeToParcel.
        int capacity = source.readInt();
        String[] keys = new String[capacity];
        source.readStringArray(keys);
        Bundle[] values = new Bundle[capacity];
        source.readTypedArray(values, Bundle.CREATOR);
        SimpleArrayMap map = new SimpleArrayMap(capacity);
        for (int index = 0; index < capacity; index++) {
            // Keys and values are paired by index, and a repeated key keeps the value read last.
            map.put(keys[index], values[index]);
        }
        this.entries = map;
    }

    public ArrayMapSavedState(Parcelable key) {
        super(key);
        // Starts empty; entries is final, but the map it points to is filled by callers.
        this.entries = new SimpleArrayMap();
    }

    @Override
    public String toString() {
        return StringLookup.get(29238) + Integer.toHexString(System.identityHashCode(this)) + StringLookup.get(29239) + this.entries + StringLookup.get(29240);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int count = this.entries.size();
        dest.writeInt(count);
        String[] keys = new String[count];
        Bundle[] values = new Bundle[count];
        // Copies the map into parallel arrays by index, so keys[i] and values[i] belong to the
        // same entry.
        for (int index = 0; index < count; index++) {
            keys[index] = (String) this.entries.keyAt(index);
            values[index] = (Bundle) this.entries.valueAt(index);
        }
        dest.writeStringArray(keys);
        // Flags of 0 write each Bundle with no extra parcelable-write flags.
        dest.writeTypedArray(values, 0);
    }
}
