/*
 * Stores a multimap as a backing map from each key to a collection of that key's values, and keeps
 * a running total of values in size. Subclasses supply the collection type through
 * createCollection and the view type through wrapCollection. put, clear and removeValuesForKey
 * keep size equal to the sum of all collection sizes. Package helpers expose the map and size so
 * that view classes can read and adjust them.
 */
package app.model12;

import app.strings.StringLookup;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public abstract class AbstractMultimap extends AbstractMultimapView implements Serializable {
  /**
   * Both fields are transient, so default serialization writes neither of them.
   */
  private final transient Map map;
  private transient int size;

  public AbstractMultimap(Map map) {
    // The map must start empty, so that size, which starts at 0, already equals the number of
    // stored values.
    Preconditions3.checkArgument(map.isEmpty());
    this.map = map;
  }

  static int getSize(AbstractMultimap multimap) {
    return multimap.size;
  }

  static Map getMap(AbstractMultimap multimap) {
    return multimap.map;
  }

  /**
   * Lets code that changes a value collection directly keep the total in step with it.
   */
  static void setSize(AbstractMultimap multimap, int size) {
    multimap.size = size;
  }

  static void removeValuesForKey(AbstractMultimap multimap, Object key) {
    Map map = multimap.map;
    Object removed = null;

    // maps that reject the key's type or null keys hold nothing for it
    try {
      removed = map.remove(key);
    } catch (ClassCastException e) {
    } catch (NullPointerException e) {
    }

    Collection collection = (Collection)removed;
    if (collection != null) {
      int count = collection.size();
      // Clearing the detached collection empties it for anything still holding it. For example,
      // removing a key with 3 values from a multimap of size 10 leaves size at 7.
      collection.clear();
      multimap.size -= count;
    }
  }

  abstract Collection createCollection();

  @Override
  public final Map createAsMap() {
    return new ScannerModule(this, this.map);
  }

  @Override
  public final Set createKeySet() {
    return new Address(this, this.map);
  }

  public final Collection getCollection(Object key) {
    Collection collection = (Collection)this.map.get(key);
    Object values = collection;
    if (collection == null) {
      // An absent key gets a fresh empty collection, and that collection is not put into the map.
      values = this.createCollection();
    }

    return this.wrapCollection(key, (Collection)values);
  }

  public final void clear() {
    Iterator iterator = this.map.values().iterator();

    while(iterator.hasNext()) {
      ((Collection)iterator.next()).clear();
    }

    this.map.clear();
    this.size = 0;
  }

  @Override
  public final boolean put(Object key, Object value) {
    Collection existing = (Collection)this.map.get(key);
    if (existing == null) {
      Collection created = this.createCollection();
      // The map gains the key only after its new collection accepts the first value, so put never
      // stores an empty collection.
      if (created.add(value)) {
        ++this.size;
        this.map.put(key, created);
        return true;
      } else {
        throw new AssertionError(StringLookup.get(53858));
      }
    } else if (existing.add(value)) {
      ++this.size;
      return true;
    } else {
      // This branch is reached when the collection rejects the value, such as a duplicate in a
      // set-like collection, and size stays unchanged.
      return false;
    }
  }

  /**
   * True when the key holds the value among its values.
   */
  @Override
  public final boolean matches(Object key, Object value) {
    Collection collection = (Collection)this.map.get(key);
    return collection != null && collection.contains(value);
  }

  public abstract Collection wrapCollection(Object key, Collection collection);

  final List wrapList(Object key, List list, RawProfile ancestor) {
    // RandomAccess lists get a FieldCheck wrapper, and all other lists get a LineParser wrapper.
    return (List)(list instanceof RandomAccess ? new FieldCheck(this, key, list, ancestor) : new LineParser(this, key, list, ancestor));
  }
}
