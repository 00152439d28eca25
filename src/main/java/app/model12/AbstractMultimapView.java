/*
 * Abstract multimap view that builds its asMap and keySet views once, through the subclass
 * factories, and caches them. equals, hashCode and toString all go through asMap, so any
 * MultiMapLike with an equal asMap view counts as equal.
 */
package app.model12;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimapView implements MultiMapLike {
   /**
    * Transient caches are null until first use. After deserialization they start null again and
    * are rebuilt on demand.
    */
   private transient Map asMapCache;
   private transient Set keySetCache;

   AbstractMultimapView() {
   }

   public abstract Map createAsMap();

   public abstract Set createKeySet();

   @Override
   public final Map asMap() {
      Map asMap = this.asMapCache;
      if (asMap == null) {
         asMap = this.createAsMap();
         this.asMapCache = asMap;
      }

      return asMap;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (other != this) {
         if (other instanceof MultiMapLike) {
            MultiMapLike that = (MultiMapLike)other;
            equal = this.asMap().equals(that.asMap());
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return this.asMap().hashCode();
   }

   @Override
   public final Set keySet() {
      Set keySet = this.keySetCache;
      if (keySet == null) {
         keySet = this.createKeySet();
         this.keySetCache = keySet;
      }

      return keySet;
   }

   @Override
   public final String toString() {
      return this.asMap().toString();
   }
}
