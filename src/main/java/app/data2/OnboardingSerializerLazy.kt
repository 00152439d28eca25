// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.strings.StringLookup

/**
 * Builds a kotlinx.serialization serializer for the Screen.Onboarding object each time it is
 * invoked. The constructor is private, so INSTANCE is the single copy.
 */
public class OnboardingSerializerLazy private constructor() : () -> KSerializer<Screen.Onboarding> {
   public override operator fun invoke(): KSerializer<Screen.Onboarding> {
      val instance: Screen.Onboarding = Screen.Onboarding
      val annotations: Array<Annotation> = arrayOf()
      // A new ObjectSerializer is named by StringLookup key 16099. It encodes no fields and always
      // decodes to the same Screen.Onboarding singleton.
      return ObjectSerializer(StringLookup.lookup(16099), instance, annotations)
   }

   public companion object {
      public final val `INSTANCE`: OnboardingSerializerLazy = OnboardingSerializerLazy()
   }
}
