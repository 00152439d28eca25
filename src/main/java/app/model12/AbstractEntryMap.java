/*
 * Base for maps that build their entry set once through createEntrySet and reuse it, and that
 * cache a BatchDetails view of themselves as values.
 */
package app.model12;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class AbstractEntryMap extends AbstractMap {

  /**
   * Package-private, so every subclass must live in app.model12.
   */
  AbstractEntryMap() {}

  private transient Set cachedEntrySet;
  private transient Collection cachedValues;

  public abstract Set createEntrySet();

  @Override
  public final Set entrySet() {
    Set entrySet = cachedEntrySet;
    if (entrySet == null) {
      cachedEntrySet = entrySet = createEntrySet();
    }
    return entrySet;
  }

  @Override
  public final Collection values() {
    Collection values = cachedValues;
    return (values == null) ? (cachedValues = new BatchDetails(this)) : values;
  }
}
