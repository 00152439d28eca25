package app.banner

import api.client.core.JsonProvider
import org.junit.Assert.assertEquals
import org.junit.Test

/** A banner action read from a feed, which never carries the support flag, is as supported as one built here. */
class BannerActionTest {
    private fun decode(json: String) = JsonProvider.json.decodeFromString(Banner.BannerAction.serializer(), json)

    @Test
    fun actionsReadFromAFeedKeepTheirSupport() {
        val openUrl = decode("""{"type":"app.banner.Banner.BannerAction.OpenUrl","url":"https://example.com/offer"}""")
        val downloads = decode("""{"type":"app.banner.Banner.BannerAction.NavigateTo","destination":"DOWNLOADS"}""")
        val messages = decode("""{"type":"app.banner.Banner.BannerAction.NavigateTo","destination":"SECURE_MESSAGES"}""")

        assertEquals(listOf(true, true, false), listOf(openUrl, downloads, messages).map { it.isSupported })
        assertEquals(Banner.BannerAction.OpenUrl(java.net.URI("https://example.com/offer")).isSupported, openUrl.isSupported)
    }
}
