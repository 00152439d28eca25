/*
 * Flags is a message type whose single shared default instance is passed to Pf_2.l when the class
 * loads; q hands back that instance, fresh Flags objects, a FlagsBuilder, or a two-entry field
 * table.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class Flags extends Pf_2 implements Ag_2 {
   static final Flags DEFAULT_INSTANCE = new Flags();
   private int zbd;
   private boolean zbe;

   private Flags() {
   }

   // Answers the message runtime's requests, selected by method index.
   @Override
   public final Object q(int method, Object arg0, Object arg1) {
      // The index is shifted down by one, so index 3 reaches case 2 and builds the field table,
      // while index 2 and any unlisted index return null.
      switch (method - 1) {
         case 0:
            // Always reports 1, because Flags keeps no memoized initialization byte.
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            Object[] fieldInfo = new Object[]{StringLookup.get(4101), StringLookup.get(4102)};
            return i(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new Flags();
         case 4:
            return new FlagsBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      Pf_2.l(Flags.class, DEFAULT_INSTANCE);
   }
}
