/*
 * Wraps Map lookups so that a map rejecting a key's type or a null key gives null or false instead
 * of an exception.
 */
package app.model12;

import java.util.Map;

public abstract class MapUtil {
  static Object getOrNull(Map map, Object obj) {
    // A null map throws NullPointerException here, before the try can catch it.
    map.getClass();
    try {
      return map.get(obj);
    } catch (ClassCastException | NullPointerException e) {
      return null;
    }
  }

  static boolean containsKeySafe(Map map, Object obj) {
    map.getClass();
    try {
      return map.containsKey(obj);
    } catch (ClassCastException | NullPointerException e) {
      return false;
    }
  }
}
