/*
 * Multimap that stores each key's values in an ArrayList of initial capacity 3, over a SizedMap
 * built with 12. Instances come from create.
 */
package app.model12;

import java.util.ArrayList;
import java.util.Collection;

public final class ArrayListMultimap extends MapBackedCollection {
   private ArrayListMultimap() {
      super(new SizedMap(12));
   }

   public static ArrayListMultimap create() {
      return new ArrayListMultimap();
   }

   @Override
   final Collection createCollection() {
      return new ArrayList(3);
   }
}
