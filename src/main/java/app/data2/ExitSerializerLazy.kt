// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.strings.StringLookup

/**
 * Supplies a serializer for the Screen.Exit object each time it is called. The constructor is
 * private, so callers go through INSTANCE.
 */
public class ExitSerializerLazy private constructor() : () -> KSerializer<Screen.Exit> {
   public override operator fun invoke(): KSerializer<Screen.Exit> {
      val instance: Screen.Exit = Screen.Exit
      val annotations: Array<Annotation> = arrayOf()
      // ObjectSerializer writes Screen.Exit as an empty structure named by StringLookup key 16005
      // and reads back that same object. It carries no class annotations.
      return ObjectSerializer(StringLookup.lookup(16005), instance, annotations)
   }

   public companion object {
      public final val `INSTANCE`: ExitSerializerLazy = ExitSerializerLazy()
   }
}
