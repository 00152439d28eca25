/*
 * Collection that can also present its contents as a Set through asSet.
 */
package app.model12;

import java.util.Collection;
import java.util.Set;

public interface SetCollection extends Collection {
    Set asSet();
}
