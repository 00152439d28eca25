/*
 * Raw-typed key-value contract: map view, key set, pair matching and insertion.
 */
package app.model12;

import java.util.Map;
import java.util.Set;

public interface MultiMapLike {
  Map asMap();

  Set keySet();

  boolean matches(Object key, Object value);

  boolean put(Object key, Object value);

}
