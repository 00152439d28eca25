/*
 * Runs a signing session as a screen node. signingFlow picks one command through the resolver and
 * returns a callback flow, whose channel is stored only once the flow is collected. On collection
 * the controller either routes the payload to a handler child or attaches the signing filter child
 * that matches the command, and onDone later re-runs that command. subscribe sends a Request on
 * the channel and then closes it, which ends the flow, while detach closes an open channel with a
 * user-abort exception. Error reports and finish calls go to the attached filter when that filter
 * implements ErrorCallback.
 */
package app.navigation2

import app.navigation.factory.ViewModelFactory
import androidx.fragment.app.FragmentActivity
import app.analytics2.BiometricStatusChecker
import app.auth6.Binder2
import app.auth6.ErrorCallback
import model3.AccountEvent
import app.auth6.EventSubscriber
import app.auth6.StatusCallback
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.biometric.BiometricPromptHelper
import app.consent2.BackStackScreen
import app.data2.Destination
import app.logging.AppLog
import app.model14.Command
import app.model14.Request
import app.model14.Session
import app.nav5.Token
import app.navigation.viewmodel.DestinationViewModelFactory
import app.sort.PriorityResolver
import app.strings.StringLookup
import com.obtavex.mobile.bankingservice.securetransport.telmevel.TelmeVelException
import com.obtavex.ui.viewmodel.telmevel.TelmeVelFailedException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import app.events4.AuthChannel
import navigation.NavViewModelFactory
import app.navigation2.NavViewModelFactory as TransferSigningFilter

class TelmeVelController(
    private val activity: FragmentActivity,
    private val resolver: PriorityResolver = PriorityResolver(),
    private val handlers: List<ViewModelFactory> = listOf(DestinationViewModelFactory()),
    private var pendingResult: Destination? = null
) : ScreenNode(), Session, EventSubscriber, StatusCallback, BackStackScreen.Closable,
    ResultHolder, ErrorCallback {

    override fun getPendingResult(): Destination? = pendingResult

    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }

    /**
     * An open channel is closed with UserAbort so the collector sees the session cancelled. An
     * already closed channel is left as it is, and a missing channel is only logged before the
     * node detaches.
     */
    override fun detach() {
        channel?.also { channel ->
            if (!channel.isClosedForSend) {
                channel.close(TelmeVelException.UserAbort())
            }
        } ?: AppLog.rootTree.error(StringLookup.lookup(23990))
        super.detach()
    }

    /**
     * Set by signingFlow, and read by onDone and onSigningFailed. If either of those runs before
     * signingFlow, the unset lateinit throws.
     */
    lateinit var currentMethod: Command
    /**
     * Holds the auth channel from the latest signingFlow call. It decides null-payload routing and
     * which onWebReturn branch runs.
     */
    private var mode: AuthChannel? = null
    private var channel: SendChannel<Request>? = null

    /**
     * Only one filter class may be attached at a time. For example, with an
     * ActivityNavViewModelFactory child present, a Transfer command's TransferSigningFilter throws
     * UnsupportedSigningMethodSwitch, while a repeated Origin command only rebinds the existing
     * filter with its token.
     */
    private fun setSigningMethod(filter: BaseFilter, token: Token?) {
        val existingNodes = children
        existingNodes.forEach { existing ->
            if (existing is BaseFilter && existing::class != filter::class) {
                throw TelmeVelException.UnsupportedSigningMethodSwitch()
            }
        }
        if (existingNodes.any { it is BaseFilter }) {
            notifySecondary(token); return
        }
        addChild(filter)
        // A failed cast leaves the field null, which makes reportError, finish or bind do nothing.
        listener = filter as? ErrorCallback
        secondaryListener = filter as? Binder2
    }

    private var listener: ErrorCallback? = null
    private fun notifySecondary(token: Token?) {
        secondaryListener?.bind(token)
    }

    private var secondaryListener: Binder2? = null

    private fun startSigning(
        clientOne: Boolean,
        token: Token?
    ) {
        setSigningMethod(
            ActivityNavViewModelFactory(
                activity,
                this,
                clientOne,
                token,
                BiometricPromptHelper(activity),
                BiometricStatusChecker(activity)
            ), token
        )
    }

    private fun launchSigningFlow(transfer: Command.Transfer) {
        setSigningMethod(TransferSigningFilter(this, transfer), null)
    }


    /**
     * Returns true only when a child was added, and false makes signingFlow fall back to the
     * signing command. A null payload adds a NavViewModelFactory child only in WEB mode.
     */
    private fun routeObject(payload: Any?): Boolean {
        return if (payload == null) {
            if (mode == AuthChannel.WEB) {
                addChild(NavViewModelFactory(this))
                true
            } else false
        } else {
            findHandler(payload, this)?.let {
                addChild(it)
                true
            } ?: run {
                AppLog.rootTree.error(
                    StringLookup.lookup(23987) + payload.javaClass.simpleName
                )
                false
            }
        }
    }

    /**
     * The first factory whose matches accepts the payload's runtime class wins, so the order of
     * handlers sets precedence.
     */
    private fun findHandler(payload: Any, controller: TelmeVelController): ScreenNode? =
        handlers
            .firstOrNull { it.matches(payload.javaClass) }
            ?.create(payload, controller)

    /**
     * Re-runs the command chosen in signingFlow. If its filter is already attached, this only
     * rebinds the token.
     */
    override fun onDone() {
        handleSigningMethod(currentMethod)
    }

    /**
     * Origin starts the activity filter for client one with the command's source token, Idle
     * starts it with no token, and Transfer attaches the transfer filter. Any other command
     * throws.
     */
    private fun handleSigningMethod(method: Command) {
        when (method) {
            is Command.Origin -> {
                startSigning(true, method.source)
            }

            is Command.Idle -> {
                startSigning(false, null)
            }

            is Command.Transfer -> {
                launchSigningFlow(method)
            }

            else -> throw TelmeVelException.UnsupportedSigningMethod(method)
        }
    }

    private fun hasNoMethods() = children.isEmpty()

    /**
     * The elvis logs only when no channel is stored, because trySend always returns a result.
     * Closing afterwards completes the collector's flow, so one session delivers a single request.
     */
    override fun subscribe(request: Request) {
        channel?.trySend(request) ?: AppLog.rootTree.error(
            StringLookup.lookup(23989)
        )
        channel?.close()
    }

    override fun reportError(exception: Exception, callback: ((model3.AccountEvent.ErrorEvent) -> Unit)?) {
        listener?.reportError(exception, callback)
    }

    override fun onReady() {
        detach()
    }

    /**
     * A closed or never-collected channel lets a new call overwrite mode and currentMethod before
     * the new flow is collected.
     */
    @Synchronized
    override fun signingFlow(
        methods: List<Command>,
        payload: Any?,
        authChannel: AuthChannel?
    ): Flow<Request> {
        // A signing flow that is still open rejects a second one
        channel?.also { channel ->
            if (!channel.isClosedForSend) {
                return flow { throw IllegalStateException(StringLookup.lookup(42004)) }
            }
        }
        mode = authChannel
        currentMethod = resolver.lowest(methods)
        return callbackFlow {
            // The channel is stored only when the flow is collected, so nothing starts and
            // detach has no channel to close until a collector subscribes.
            this@TelmeVelController.channel = channel
            // When children already exist, the payload is ignored and the command is handled
            // directly.
            if (hasNoMethods()) {
                if (!routeObject(payload)) {
                    handleSigningMethod(currentMethod)
                }
            } else {
                handleSigningMethod(currentMethod)
            }
            // Cancels the producer scope once the channel is closed or the collector cancels.
            awaitClose { cancel() }
        }
    }

    /**
     * The code argument is ignored, and the reported error names the current command with no
     * callback.
     */
    override fun onSigningFailed(code: Int?) {
        listener?.reportError(TelmeVelFailedException(currentMethod), null)
    }

    /**
     * A return that is not for client one, or that comes with no mode or in WEB_IN_APP mode, ends
     * the session. In WEB mode the last child is replaced by a BackStackScreen, and other modes
     * leave the state unchanged.
     */
    override fun onWebReturn(clientOne: Boolean) {
        if (!clientOne || mode == null || mode == AuthChannel.WEB_IN_APP) {
            detach(); return
        }
        if (mode == AuthChannel.WEB) {
            children.lastOrNull()?.detach()
            addChild(BackStackScreen(this))
        }
    }

    /**
     * Stores Idle as the pending result, then detaches, which also aborts any open channel.
     */
    override fun close() {
        pendingResult = Destination.Idle
        detach()
    }

    override fun finish() {
        listener?.finish()
    }

    /**
     * Detaches only when no children remain; otherwise reload does nothing.
     */
    override fun reload() {
        if (children.isEmpty()) {
            detach()
        }
    }
}
