/*
 * Read-only list over a flat key/value array that reads every second slot from a fixed offset, so
 * offset 0 lists the keys and offset 1 lists the values.
 */
package app.collect;

import app.strings.StringLookup;

public final class EntryList
  extends ListSource
{
  private final transient Object[] keysAndValues;
  private final transient int offset;
  private final transient int count;
  
  EntryList(Object[] keysAndValues, int offset, int count)
  {
    this.keysAndValues = keysAndValues;
    this.offset = offset;
    this.count = count;
  }
  
  @Override
  public final Object get(int index)
  {
    // Indexes outside 0 to count - 1 are rejected before the array is touched.
    IndexChecks.checkElementIndex(index, count, StringLookup.get(4294));
    // keys and values alternate in the backing array
    index = index + index + offset;
    Object element = keysAndValues[index];
    element.getClass();
    return element;
  }
  
  @Override
  public final int size()
  {
    return count;
  }
}
