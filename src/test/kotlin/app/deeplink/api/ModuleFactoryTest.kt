package app.deeplink.api

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.data2.Destination
import app.loader.loadSettings
import app.settings8.AndroidContext
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A link to one of the extra trusted hosts is taken by the modules list, as the link router the
 * app builds routes it, and opens as a link; a link to any other host is not taken.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleFactoryTest {

    @Test
    fun aLinkToATrustedHostOpensAsALink() {
        val context = RuntimeEnvironment.getApplication()
        val hosts = listOf("bank.test")
        val modules = ModuleFactory(true, false, false, false, false, loadSettings(context), AndroidContext(context), hosts)
        val router = DeepLinkRouter(modules.createModules(), hosts, "bankapp")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://bank.test/offers/1"))

        assertTrue(router.matches(link))
        assertEquals(Destination.Link(URI("https://bank.test/offers/1")), router.resolve(link))
        assertFalse(router.matches(Intent(Intent.ACTION_VIEW, Uri.parse("https://other.test/offers/1"))))
    }
}
