/*
 * Layout2 is a message type whose default instance is passed to Pf_2.l at class load and whose q
 * answers index-selected requests. Unlike Flags, it keeps a memoized initialization byte that q
 * both reports and overwrites, and its field table has five entries.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Bc_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.pb_2;

import app.strings.StringLookup;

public final class Layout2 extends Pf_2 implements Ag_2 {
   static final Layout2 DEFAULT_INSTANCE = new Layout2();
   /**
    * Starts at 2, a value q never writes: after a call with index 2 it holds 1 when arg0 is
    * non-null and 0 when arg0 is null.
    */
   private byte memoizedIsInitialized = 2;
   private int zbd;
   private Bc_2 zbf;
   private pb_2 zbe;
   private String zbh = StringLookup.get(4960);
   private boolean zbg;

   private Layout2() {
   }

   // Answers the message runtime's requests, selected by method index.
   @Override
   public final Object q(int method, Object arg0, Object arg1) {
      switch (method - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
         default:
            this.memoizedIsInitialized = (byte)(arg0 == null ? 0 : 1);
            return null;
         case 2:
            Object[] fieldInfo = new Object[]{StringLookup.get(4961), StringLookup.get(4962), StringLookup.get(4963), StringLookup.get(4964), StringLookup.get(4965)};
            return i(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new Layout2();
         case 4:
            return new Layout2Builder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      Pf_2.l(Layout2.class, DEFAULT_INSTANCE);
   }
}
