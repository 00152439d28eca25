/*
 * TextStyle2 is a message type holding a string, ints, floats, longs and a boolean, with a default
 * instance passed to Pf_2.l at class load. q dispatches index-selected requests: 3 gives an
 * eleven-entry field table, 4 a new TextStyle2, 5 a TextStyleBuilder, and 6 the default instance.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;

import app.strings.StringLookup;

public final class TextStyle2 extends Pf_2 implements Ag_2 {
   static final TextStyle2 DEFAULT_INSTANCE = new TextStyle2();
   private int zbd;
   private float zbg;
   private String zbe = StringLookup.get(12399);
   private int zbf;
   private long zbh;
   private boolean zbi;
   private float zbj;
   private float zbk;
   private int zbm;
   private long zbl;
   private long zbn;

   private TextStyle2() {
   }

   // Answers the message runtime's requests, selected by method index.
   @Override
   public final Object q(int method, Object arg0, Object arg1) {
      switch (method - 1) {
         case 0:
            // Constant 1, because TextStyle2 keeps no memoized initialization byte, unlike
            // Layout2.
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            // The eleven looked-up strings keep this order when they are passed to i together with
            // the default instance.
            Object[] fieldInfo = new Object[]{StringLookup.get(12400), StringLookup.get(12401), StringLookup.get(12402), StringLookup.get(12403), StringLookup.get(12404), StringLookup.get(12405), StringLookup.get(12406), StringLookup.get(12407), StringLookup.get(12408), StringLookup.get(12409), StringLookup.get(12410)};
            return i(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new TextStyle2();
         case 4:
            return new TextStyleBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      Pf_2.l(TextStyle2.class, DEFAULT_INSTANCE);
   }
}
