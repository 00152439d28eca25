// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.strings.StringLookup

/**
 * A callable that builds the serializer for the Screen.Splash object. Its private constructor
 * leaves INSTANCE as the single shared copy.
 */
public class SplashSerializerLazy private constructor() : () -> KSerializer<Screen.Splash> {
   public override operator fun invoke(): KSerializer<Screen.Splash> {
      val instance: Screen.Splash = Screen.Splash
      val annotations: Array<Annotation> = arrayOf()
      // Each call yields a new ObjectSerializer named by StringLookup key 44708, with no
      // annotations. Decoding returns the Screen.Splash singleton itself.
      return ObjectSerializer(StringLookup.lookup(44708), instance, annotations)
   }

   public companion object {
      public final val `INSTANCE`: SplashSerializerLazy = SplashSerializerLazy()
   }
}
