package app.data3

import android.app.Application
import api.client.core.Repository
import api.client.core.SharedState
import api.client.core.SuccessResponse
import app.consent.CacheRecord
import app.strings.StringLookup
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The terms consent goes out through RemoteClient as the consent's JSON, and the answer is read as
 * the task state the screen shows (an idle task here, whose status is a token of the string table).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToggleRepositoryTest {
    @After
    fun tearDown() {
        SharedState.repository = null
    }

    @Test
    fun theConsentIsSentAsJsonAndTheAnswerReadAsATask() {
        var sent: String? = null
        SharedState.repository = Repository { request, options ->
            sent = request.serializer(request.body!!)
            flowOf(SuccessResponse(options.responseParser("""{"status":"${StringLookup.lookup(39550)}","userFlowType":"x"}""")))
        }

        val records = runBlocking { ToggleRepository().observe(newsletter = false, welcomeGift = null).toList() }

        assertEquals(
            Json.parseToJsonElement("""{"agreedTermsAndConditions":true,"userWantsToReceiveNewsletter":false}"""),
            Json.parseToJsonElement(sent!!)
        )
        assertEquals(listOf(CacheRecord.Empty), records)
    }
}
