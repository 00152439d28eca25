package app.telmevel

import android.app.Application
import android.content.Context
import app.events4.AuthChannel
import app.events4.EventRecord
import app.header.HttpMethod
import app.strings.EmptyState
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.transport.ApiScope
import app.transport.EndpointConfig
import app.transport.TransportProvider
import com.obtavex.banking.api.client.infrastructure.ClientException
import java.net.URI
import java.time.LocalDateTime
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The signing request the account overview sends for an authenticated event: the bank's answer
 * decides whether the signing completed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelmeVelRepositoryTest {

    @Test
    fun aMultipleChoicesAnswerDoesNotCompleteTheSigning() {
        val bank = object : TransportProvider() {
            override fun resolveUri(scope: ApiScope) = URI("https://bank.example/")

            override fun send(request: HttpRequest) = flowOf(HttpResponse(request.uri, mapOf("Content-Type" to "text/html"), 300, EmptyState))

            override fun initialize(endpoints: Map<ApiScope, EndpointConfig>, context: Context) = Unit
        }
        val record = EventRecord("sign", "payload", AuthChannel.WEB, "signing/1", HttpMethod.POST, "ref-1", LocalDateTime.now())

        assertThrows(ClientException::class.java) {
            runBlocking { TelmeVelRepository(serviceConfig = bank).observeSigning(record).toList() }
        }
    }
}
