/*
 * Implements the ProtoFieldSpec annotation interface as a plain object holding an int value and an
 * Encoding type. equals accepts any ProtoFieldSpec with the same value and an equal type, not only
 * this class. hashCode combines the same two parts, so the two methods stay consistent.
 */
package app.model12;

import app.strings.StringLookup;

public final class IntValueAnnotation implements ProtoFieldSpec {
   private final int value;
   private final Encoding type;

   IntValueAnnotation(int value, Encoding type) {
      this.value = value;
      this.type = type;
   }

   @Override
   public final Class annotationType() {
      return ProtoFieldSpec.class;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this != other) {
         if (!(other instanceof ProtoFieldSpec)) {
            return false;
         }

         ProtoFieldSpec that = (ProtoFieldSpec)other;
         if (this.value != that.value() || !this.type.equals(that.type())) {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Each part is XORed with its own constant and the results are added; int overflow wraps
      // silently.
      return (this.value ^ 0xde0d66) + (this.type.hashCode() ^ 0x79ad669e);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(StringLookup.get(845));
      StringBuilder withPrefix = builder.append(StringLookup.get(846));
      int value = this.value;
      withPrefix.append(value).append(StringLookup.get(847)).append(this.type).append(')');
      return builder.toString();
   }

   @Override
   public final int value() {
      return this.value;
   }

   @Override
   public final Encoding type() {
      return this.type;
   }
}
