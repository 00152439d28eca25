// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.strings.StringLookup

/**
 * A function object returning a fresh serializer for the Screen.Pending object. Callers use
 * INSTANCE, because the constructor is private.
 */
public class PendingSerializerLazy private constructor() : () -> KSerializer<Screen.Pending> {
   public override operator fun invoke(): KSerializer<Screen.Pending> {
      val instance: Screen.Pending = Screen.Pending
      val annotations: Array<Annotation> = arrayOf()
      // StringLookup key 50838 names the serializer. Decoding hands back the existing
      // Screen.Pending object, and the empty array means no class annotations.
      return ObjectSerializer(StringLookup.lookup(50838), instance, annotations)
   }

   public companion object {
      public final val `INSTANCE`: PendingSerializerLazy = PendingSerializerLazy()
   }
}
