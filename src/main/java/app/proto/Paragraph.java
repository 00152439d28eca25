/*
 * Paragraph is a message type with a shared default instance passed to Pf_2.l at class load; q
 * supplies that instance, new Paragraph objects, a ParagraphBuilder, or its field table. Its field
 * table carries a verifier object, LanguageVerifier.INSTANCE, after its six looked-up strings.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Ag_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Pf_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.W3_2;

import app.strings.StringLookup;

public final class Paragraph extends Pf_2 implements Ag_2 {
   static final Paragraph DEFAULT_INSTANCE = new Paragraph();
   private int zbd;
   private W3_2 zbe;
   private String zbf = StringLookup.get(10104);
   private boolean zbh;
   private int zbg;
   private int zbi;

   private Paragraph() {
   }

   // Answers the message runtime's requests, selected by method index.
   @Override
   public final Object q(int method, Object arg0, Object arg1) {
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 1:
         default:
            return null;
         case 2:
            // Order matters here: the verifier sits as the seventh and last element, after the six
            // looked-up strings, and is passed to i with them.
            Object[] fieldInfo = new Object[]{StringLookup.get(10105), StringLookup.get(10106), StringLookup.get(10107), StringLookup.get(10108), StringLookup.get(10109), StringLookup.get(10110), LanguageVerifier.INSTANCE};
            return i(DEFAULT_INSTANCE, "", fieldInfo);
         case 3:
            return new Paragraph();
         case 4:
            return new ParagraphBuilder(null);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

   static {
      Pf_2.l(Paragraph.class, DEFAULT_INSTANCE);
   }
}
