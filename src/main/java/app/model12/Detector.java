package app.model12;

import java.util.Iterator;
import java.util.Set;

/**
 * Set equality and hashing as the Set contract defines them, for sets that are not built on
 * AbstractSet.
 */
final class Detector {
    private Detector() {
    }

    /**
     * Equal when the other object is a set of the same size holding every element of this one.
     * A set that rejects an element's type or null counts as unequal.
     */
    static boolean equalsOf(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set that = (Set) other;
        try {
            return set.size() == that.size() && set.containsAll(that);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    /**
     * The sum of the elements' hash codes, null counting as 0.
     */
    static int hashCodeOf(Set set) {
        int hash = 0;
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
