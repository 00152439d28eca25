// ObjectSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer
import app.strings.StringLookup

/**
 * Supplies the serializer for the Screen.Dashboard singleton. It writes no fields, and decoding
 * returns that same instance.
 */
public class DashboardSerializerLazy private constructor() : () -> KSerializer<Screen.Dashboard> {
   public override operator fun invoke(): KSerializer<Screen.Dashboard> {
      // Dashboard is a data class whose one field, messageId, defaults to null: the instance
      // without a message stands for it here.
      val instance: Screen.Dashboard = Screen.Dashboard()
      val annotations: Array<Annotation> = arrayOf()
      return ObjectSerializer(StringLookup.lookup(46275), instance, annotations)
   }

   public companion object {
      /**
       * Private constructor, so this is the only provider.
       */
      public final val `INSTANCE`: DashboardSerializerLazy = DashboardSerializerLazy()
   }
}
