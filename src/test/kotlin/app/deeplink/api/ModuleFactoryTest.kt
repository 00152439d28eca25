package app.deeplink.api

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.data2.Destination
import app.strings.StringIds
import app.ui5.OptionsFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The link router the app builds ([OptionsFactory.createOptions]) takes a token link in the app's
 * own scheme through its modules list and opens it with its token; the same link in another scheme
 * is not taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleFactoryTest {

    @Test
    fun aTokenLinkInTheAppSchemeOpensWithItsToken() {
        val context = RuntimeEnvironment.getApplication()
        val router = OptionsFactory.createOptions(context)
        // The view action and the link's host and query name are the hidden strings' test tokens.
        fun link(scheme: String) = Intent("s5143", Uri.parse("$scheme://s27676?s27674=tok-1"))
        val own = link(context.getString(StringIds.scheme))

        assertTrue(router.matches(own))
        assertEquals(Destination.Token("tok-1"), router.resolve(own))
        assertFalse(router.matches(link("other")))
    }
}
