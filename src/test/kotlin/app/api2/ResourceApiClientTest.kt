package app.api2

import android.app.Application
import api.client.core.JsonProvider
import api.client.core.Repository
import api.client.core.SharedState
import api.client.core.SuccessResponse
import app.model10.SessionCredentials
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The session credentials list is read from the body the server sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceApiClientTest {
    @After
    fun tearDown() {
        SharedState.repository = null
    }

    @Test
    fun theCredentialsListIsReadFromTheBody() {
        val credentials = listOf(SessionCredentials("key-1", "id-1"), SessionCredentials("key-2", "id-2"))
        val body = JsonProvider.json.encodeToString(ListSerializer(SessionCredentials.serializer()), credentials)
        SharedState.repository = Repository { _, options -> flowOf(SuccessResponse(options.responseParser(body))) }

        val lists = runBlocking { ResourceApiClient().getSessionCredentialsList().toList() }

        assertEquals(listOf(credentials), lists)
    }
}
