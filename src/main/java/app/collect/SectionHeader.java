package app.collect;

import java.util.Iterator;

/**
 * Subclasses supply hasNext and next; removal is never supported.
 */
public abstract class SectionHeader
  implements Iterator
{
  // iterators of this type are read-only
  @Override
  public final void remove()
  {
    throw new UnsupportedOperationException();
  }
}
