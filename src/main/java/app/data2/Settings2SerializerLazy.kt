// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.strings.StringLookup

/**
 * Produces the serializer for the Screen.Settings2 singleton on each call. The private constructor
 * makes INSTANCE the only available instance.
 */
public class Settings2SerializerLazy private constructor() : () -> KSerializer<Screen.Settings2> {
   public override operator fun invoke(): KSerializer<Screen.Settings2> {
      val instance: Screen.Settings2 = Screen.Settings2
      val annotations: Array<Annotation> = arrayOf()
      // The result writes Screen.Settings2 as an empty structure named by StringLookup key 16157.
      // Reading it back always returns that same object.
      return ObjectSerializer(StringLookup.lookup(16157), instance, annotations)
   }

   public companion object {
      public final val `INSTANCE`: Settings2SerializerLazy = Settings2SerializerLazy()
   }
}
