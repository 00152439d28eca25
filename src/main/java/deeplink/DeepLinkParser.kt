package deeplink

import android.content.Context
import android.content.Intent
import app.data2.Destination
import app.deeplink.JsonIntentResolver
import app.deeplink.api.DeepLinkBase
import app.deeplink3.FragmentDeepLinkParser
import app.deeplink3.SchemeDeepLinkParser
import app.deeplink4.PathLinkParser
import app.deeplink4.SchemeLinkParser
import app.deeplink6.PaymentLinkHandler
import app.nav3.DialogRoute
import app.nav3.ScreenRoute
import app.nav3.SheetRoute
import app.preferences.FlagSource
import app.settings8.AndroidContext
import factory.InitialFactory
import factory.SecondaryFactory
import factory.TertiaryFactory

/**
 * Turns the link an intent carries into a [Destination], through the first of [parsers] that
 * matches it.
 */
class DeepLinkParser(private val parsers: List<DeepLinkBase>) {

    /**
     * The destination of the link in [intent], or null when no parser matches it.
     */
    fun parse(intent: Intent): Destination? =
        parsers.firstOrNull { it.matches(intent) }?.resolve(intent)

    companion object {
        @Volatile
        private var instance: DeepLinkParser? = null

        fun getInstance(context: Context): DeepLinkParser =
            instance ?: synchronized(this) {
                instance ?: DeepLinkParser(createParsers(AndroidContext(context.applicationContext)))
                    .also { instance = it }
            }

        /** The link parsers the launcher routes through; [app.deeplink.api.ModuleFactory] builds the same. */
        fun createParsers(flags: FlagSource): List<DeepLinkBase> = listOf(
            JsonIntentResolver(),
            SchemeDeepLinkParser(flags),
            FragmentDeepLinkParser(flags),
            SchemeLinkParser(flags),
            PathLinkParser(flags),
            PaymentLinkHandler(flags),
            ScreenRoute(flags),
            DialogRoute(flags),
            SheetRoute(true, flags),
            InitialFactory(flags),
            SecondaryFactory(flags),
            TertiaryFactory(true, flags),
        )
    }
}
