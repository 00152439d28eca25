package app.data2

import android.app.Application
import api.client.core.JsonProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard destination keeps its message id through its serializer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardSerializerLazyTest {
    @Test
    fun theMessageIdSurvivesEncodingAndDecoding() {
        val serializer = DashboardSerializerLazy.INSTANCE()
        val encoded = JsonProvider.json.encodeToString(serializer, Destination.Dashboard("message-7"))

        assertEquals(Destination.Dashboard("message-7"), JsonProvider.json.decodeFromString(serializer, encoded))
    }
}
