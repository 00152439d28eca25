// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.strings.StringLookup

/**
 * A callable that builds the serializer for the Screen.Logout singleton. The private constructor
 * leaves INSTANCE as the only instance callers can reach.
 */
public class LogoutSerializerLazy private constructor() : () -> KSerializer<Screen.Logout> {
   public override operator fun invoke(): KSerializer<Screen.Logout> {
      val instance: Screen.Logout = Screen.Logout
      val annotations: Array<Annotation> = arrayOf()
      // The serial name comes from StringLookup key 28501, and no annotations are attached.
      // Decoding returns Screen.Logout itself, and encoding writes an empty structure.
      return ObjectSerializer(StringLookup.lookup(28501), instance, annotations)
   }

   public companion object {
      public final val `INSTANCE`: LogoutSerializerLazy = LogoutSerializerLazy()
   }
}
