/*
 * Accepts 0, 1 and 2 through a and rejects every other integer, so a(3) returns false; one shared
 * instance is held in INSTANCE.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.Sf_2;

public final class DirectionVerifier implements Sf_2 {
   static final Sf_2 INSTANCE = new DirectionVerifier();

   private DirectionVerifier() {
   }

   @Override
   public final boolean a(int value) {
      boolean valid;
      if (value != 0 && value != 1 && value != 2) {
         valid = false;
      } else {
         valid = true;
      }

      return valid;
   }
}
