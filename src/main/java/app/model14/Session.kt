package app.model14

import app.events4.AuthChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * Session callbacks that a screen node may handle. Each has a default that does nothing, so a
 * node overrides only the ones it reacts to. A session is also the [ReplayClient] and
 * [SessionController] of a replay: those calls reach the session callbacks of the same shape.
 */
interface Session : ReplayClient, SessionController {
    /** Connectivity went online or offline. */
    fun onConnectivityChanged(isOnline: Boolean) {}

    /** A session call failed; [retry], when given, repeats it. */
    fun onError(e: Exception, retry: ((Any?) -> Unit)?) {}

    /** Opens a flow over [items]; by default the flow is empty. */
    fun openFlow(items: List<Any?>, flowArgs: Any?, authChannel: AuthChannel?): Flow<Any> = emptyFlow()

    /** The session was reset. */
    fun onReset() {}

    /** The session times out in [secondsLeft] seconds, or has timed out when null. */
    fun onSessionTimeout(secondsLeft: Int?) {}

    /**
     * Signs with one of [methods], given the [payload] to sign and the [authChannel] to sign on;
     * by default no signing flow opens.
     */
    fun signingFlow(methods: List<Command>, payload: Any?, authChannel: AuthChannel?): Flow<Request> = emptyFlow()

    /** Signing failed with [code], or with no code when null. */
    fun onSigningFailed(code: Int?) {}

    /** The user came back from signing on the web; [success] tells whether it went through. */
    fun onWebReturn(success: Boolean) {}

    /** A signing step failed with [exception]; [retry], when given, repeats it for a consent id. */
    fun onFailure(exception: Exception, retry: ((consentId: String?) -> Unit)?) {}

    /** The signing screen was hidden. */
    fun onHide() {}

    override fun replay(items: List<Any?>, flowArgs: Any?, authChannel: AuthChannel?): Flow<Request> =
        openFlow(items, flowArgs, authChannel).map { it as Request }

    override fun onReplayFailed() = onReset()

    override fun onSessionReset(secondsLeft: Int?) = onSessionTimeout(secondsLeft)

    override fun onReplayFinished(succeeded: Boolean) = onConnectivityChanged(succeeded)

    override fun onRetryableError(error: Exception, retry: ((Any?) -> Unit)?) = onError(error, retry)
}
