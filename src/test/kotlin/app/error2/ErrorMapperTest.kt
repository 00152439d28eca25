package app.error2

import android.app.Application
import android.content.Context
import api.client.core.ClientErrorResponse
import api.client.core.ServerErrorResponse
import app.model10.ErrorCode
import app.model10.ProblemDetails
import app.strings.StringIds2
import com.obtavex.banking.api.client.infrastructure.ClientException
import com.obtavex.banking.api.client.infrastructure.ServerException
import com.obtavex.mobile.bankingservice.securetransport.telmevel.TelmeVelException
import com.obtavex.mobile.securetransport.http.HTTPException
import model3.AccountEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A failure becomes the error a screen shows: the bank's problem description with its kind,
 * the transport's own texts for a lost connection, nothing for a blocked session or an abort.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMapperTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val defaultTitle get() = context.getString(StringIds2.errorDefaultTitle)

    @Test
    fun aProblemFromTheBankShowsItsMessageAndKind() {
        val problem = ProblemDetails(message = "Your session has ended", code = ErrorCode.LabelK)
        val failure = ClientException(statusCode = 401, response = ClientErrorResponse(errorBody = problem, statusCode = 401))

        val info = ErrorMapper.instance.toErrorInfo(context, failure)!!

        assertEquals(defaultTitle, info.title)
        assertEquals("Your session has ended", info.message)
        assertEquals(AccountEvent.ErrorEvent.SESSION_EXPIRED, info.type)
        assertFalse(info.dismissible)
    }

    @Test
    fun anEventFromTheServerKeepsItsTitleAndAnUnknownCodeIsUnknown() {
        val event = AccountEvent(message = "Try later", title = "Maintenance", error = AccountEvent.ErrorEvent.TEMPORARILY_UNAVAILABLE)
        val fromServer = ErrorMapper.toErrorInfo(context, ServerException("503", 503, ServerErrorResponse(errorBody = event)))!!
        assertEquals("Maintenance", fromServer.title)
        assertEquals(AccountEvent.ErrorEvent.TEMPORARILY_UNAVAILABLE, fromServer.type)

        val unknown = ProblemDetails(message = "?", code = ErrorCode.CustomValue("not-a-known-code"))
        val info = ErrorMapper.toErrorInfo(context, ClientException(response = ClientErrorResponse(errorBody = unknown)))!!
        assertEquals(AccountEvent.ErrorEvent.UNKNOWN, info.type)
    }

    @Test
    fun transportFailuresShowTheirOwnDismissibleTexts() {
        val offline = ErrorMapper.toErrorInfo(context, HTTPException.NotConnectedToInternet)!!
        assertEquals(defaultTitle, offline.title)
        assertEquals(context.getString(StringIds2.errorNoInternetMessage), offline.message)
        assertTrue(offline.dismissible)

        val timeout = ErrorMapper.toErrorInfo(context, HTTPException.RequestTimedOut)!!
        assertEquals(context.getString(StringIds2.errorTimeoutTitle), timeout.title)
        assertEquals(context.getString(StringIds2.errorTimeoutMessage), timeout.message)
        assertTrue(timeout.dismissible)
    }

    @Test
    fun anyOtherFailureFallsBackToTheDefaultTexts() {
        val info = ErrorMapper.toErrorInfo(context, IllegalStateException("boom"))!!
        assertEquals(defaultTitle, info.title)
        assertEquals(context.getString(StringIds2.errorDefaultMessage), info.message)
        assertFalse(info.dismissible)
        assertNull(info.type)
    }

    @Test
    fun aBlockedSessionAnAbortedSigningOrNoFailureShowNothing() {
        assertNull(ErrorMapper.toErrorInfo(context, HTTPException.Blocking))
        assertNull(ErrorMapper.toErrorInfo(context, TelmeVelException.UserAbort()))
        assertNull(ErrorMapper.toErrorInfo(context, null))
    }
}
