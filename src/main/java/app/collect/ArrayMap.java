/*
 * Immutable map over one flat array in which each key sits at an even slot and its value in the
 * slot after it, with a separate entry count. Lookups, the value list and the key set all read
 * that same array, through EntryList at offset 0 for keys or offset 1 for values, so none of them
 * copies entries.
 */
package app.collect;

public final class ArrayMap
  extends ImmutableMapBase
{
  /**
   * Shared empty instance with a count of zero over a zero-length array.
   */
  static final ImmutableMapBase EMPTY = new ArrayMap(null, new Object[0], 0);
  final transient Object[] keysAndValues;
  private final transient int count;
  
  private ArrayMap(Object unused, Object[] keysAndValues, int count)
  {
    this.keysAndValues = keysAndValues;
    this.count = count;
  }
  
  // builds a map holding only the first key/value pair of the array
  static ArrayMap create(int size, Object[] keysAndValues, DuplicateHandler duplicateHandler)
  {
    Object key = keysAndValues[0];
    // getClass() throws a NullPointerException here if the first key is null, before the entry
    // check runs.
    key.getClass();
    Object value = keysAndValues[1];
    value.getClass();
    EntryChecks.checkEntry(key, value);
    // The count is fixed at 1 whatever size holds, so later reads see only slots 0 and 1.
    return new ArrayMap(null, keysAndValues, 1);
  }
  
  @Override
  public final Object get(Object key)
  {
    Object[] entries = keysAndValues;
    int size = count;
    Object value;
    // A comparison happens only for a non-null key in a one-entry map; every other case, the empty
    // map included, yields null.
    if ((key != null) && (size == 1))
    {
      Object firstKey = entries[0];
      firstKey.getClass();
      if (firstKey.equals(key)) {
        value = entries[1];
        value.getClass();
      } else {
        value = null;
      }
    } else {
      value = null;
    }
    if (value == null) {
      return null;
    }
    return value;
  }
  
  @Override
  public final TimeoutConsumer createValues()
  {
    // Offset 1 makes EntryList read slots 1, 3, 5 and so on, which hold the values.
    return new EntryList(keysAndValues, 1, count);
  }
  
  @Override
  public final SetView createEntrySet()
  {
    return new EntrySetView(this, keysAndValues, 0, count);
  }
  
  @Override
  public final SetView createKeySet()
  {
    return new KeySetView(this, new EntryList(keysAndValues, 0, count));
  }
  
  @Override
  public final int size()
  {
    return count;
  }
}
