/*
 * Multimap contract adding listFor, which returns the values for a key as a List.
 */
package app.model12;

import java.util.List;

public interface ListMultimap extends MultiMapLike {
    List listFor(Object key);
}
