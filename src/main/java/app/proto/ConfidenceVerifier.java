/*
 * Accepts only the integers 0 and 2 through a and returns false for anything else, so a(1) or
 * a(-1) is rejected.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Sf_2;

public final class ConfidenceVerifier implements Sf_2 {
   static final Sf_2 INSTANCE = new ConfidenceVerifier();

   private ConfidenceVerifier() {
   }

   @Override
   public final boolean a(int value) {
      boolean valid;
      if (value != 0 && value != 2) {
         valid = false;
      } else {
         valid = true;
      }

      return valid;
   }
}
