package app.data2

import app.data2.Destination as Screen
import kotlinx.serialization.KSerializer

/**
 * Supplies the serializer for Screen.Dashboard. It writes the message id, and decoding reads it
 * back.
 */
public class DashboardSerializerLazy private constructor() : () -> KSerializer<Screen.Dashboard> {
   public override operator fun invoke(): KSerializer<Screen.Dashboard> {
      // Dashboard is a data class whose one field, messageId, defaults to null: its generated
      // serializer keeps that field.
      return Screen.Dashboard.serializer()
   }

   public companion object {
      /**
       * Private constructor, so this is the only provider.
       */
      public final val `INSTANCE`: DashboardSerializerLazy = DashboardSerializerLazy()
   }
}
