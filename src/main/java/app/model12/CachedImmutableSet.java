/*
 * Set base that builds a list from toArray the first time cachedListView is called and keeps it,
 * so later calls return that same list; equals and hashCode hand off to Detector.
 */
package app.model12;

import java.util.Set;

public abstract class CachedImmutableSet extends BaseCollection implements Set {
    /**
     * Stays null until cachedListView first runs; being transient, default Java serialization does
     * not write it.
     */
    private transient ImmutableList2 cachedList;

    public CachedImmutableSet() {
        super();
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check returns early, so comparing a set with itself never reaches Detector.
        if(other == this) {
            return true;
        }
        return Detector.equalsOf(this, other);
    }

    @Override
    public final int hashCode() {
        return Detector.hashCodeOf(this);
    }

    public final ImmutableList2 cachedListView() {
        ImmutableList2 immutableList = this.cachedList;
        // Null means not built yet; nothing in this class clears the field, so the list reflects
        // the contents at the first call.
        if(immutableList == null) {
            immutableList = this.buildList();
            this.cachedList = immutableList;
        }

        return immutableList;
    }

    public ImmutableList2 buildList() {
        // toArray supplies the elements, and the whole array length is passed to copyOf with them.
        Object[] elements = this.toArray();
        int marker = ImmutableList2.marker;
        return ImmutableList2.copyOf(elements, elements.length);
    }
}
