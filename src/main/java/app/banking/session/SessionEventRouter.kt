package app.banking.session

import app.account.AccountEventListener
import app.events4.AuthChannel
import app.blocking.AppBlockingListener
import app.logging.AppLog
import app.model14.Session
import app.strings.NativeLoader
import app.strings.SessionListener
import app.strings.SessionManager
import app.strings.StringLookup
import app.strings.UserSessionListener
import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException
import kotlinx.coroutines.flow.Flow
import model3.AccountEvent

/**
 * Forwards session callbacks to the current [ScreenNode] delegate.
 * A callback the delegate does not handle raises [NotImplementedError];
 * a closed user session is only logged, and a blocked app is ignored
 * while no delegate is set.
 */
class SessionEventRouter : Session, AppBlockingListener, SessionListener,
    UserSessionListener, AccountEventListener {

    /**
     * Runs once when the class is first loaded, before any instance init, so NativeLoader is ready
     * before registration and before any StringLookup call.
     */
    companion object {
        init {
            NativeLoader.init()
        }
    }

    /**
     * Registers this router with the shared [SessionManager] for both
     * kinds of session-close callbacks.
     */
    init {
        // Registration happens while delegate is still null; callbacks arriving before setDelegate
        // throw, except userSessionClosed, which logs, and onAppBlocked, which does nothing.
        SessionManager.instance.apply {
            setCleanupHandler(this@SessionEventRouter)
            setOnSessionClose(this@SessionEventRouter)
        }
    }

    /**
     * [ScreenNode] that receives the forwarded callbacks.
     */
    private var delegate : ScreenNode? = null

    /**
     * Sets the delegate node to receive high-level session events.
     *
     * Returns the delegate to allow chaining.
     */
    fun setDelegate(node: ScreenNode): ScreenNode
    {
        // Replaces any earlier delegate; the same node is returned unchanged.
        delegate = node
        return node
    }

    /** [setDelegate] under the name the banking activity calls. */
    fun register(node: ScreenNode): ScreenNode = setDelegate(node)

    /**
     * The forwarded call returns a non-null Unit, so the elvis branch runs only when delegate is
     * null or does not implement the interface.
     */
    override fun onConnectivityChanged(isOnline: Boolean)
    {
        (delegate as? Session)?.onConnectivityChanged(isOnline)
            ?: throw NotImplementedError(StringLookup.lookup(25162))
    }

    override fun onSessionChanged(data: AccountEvent)
    {
        (delegate as? AccountEventListener)?.onSessionChanged(data)
            ?: throw NotImplementedError(StringLookup.lookup(25164))
    }

    /**
     * With a null delegate, let is skipped and the call is silently dropped; a delegate lacking
     * AppBlockingListener throws with its class name in the message.
     */
    override fun onAppBlocked(exception: AppBlockingException) {
        (delegate as? AppBlockingListener)?.onAppBlocked(exception)
            ?: delegate?.let { node ->
                throw NotImplementedError(
                    StringLookup.lookup(25166) + node::class.java.name + StringLookup.lookup(25167)
                )
            }
    }

    override fun onError(e: Exception, retry: ((Any?) -> Unit)?)
    {
        (delegate as? Session)?.onError(e, retry)
            ?: throw NotImplementedError(StringLookup.lookup(25169))
    }

    override fun openFlow(items: List<Any?>, flowArgs: Any?, authChannel: AuthChannel?): Flow<Any>
    {
        return (delegate as? Session)?.openFlow(items, flowArgs, authChannel)
            ?: throw NotImplementedError(StringLookup.lookup(25171))
    }

    /**
     * The only callback that logs instead of throwing when no handler is present.
     */
    override fun userSessionClosed()
    {
        (delegate as? SessionListener)?.userSessionClosed()
            ?: AppLog.rootTree.d(StringLookup.lookup(25172))
    }

    /**
     * Forwarded only to a delegate implementing UserSessionListener, not SessionListener.
     */
    override fun userSessionClosedForcefully()
    {
        (delegate as? UserSessionListener)?.userSessionClosedForcefully()
            ?: throw NotImplementedError(StringLookup.lookup(25173))
    }

    override fun onReset()
    {
        (delegate as? Session)?.onReset()
            ?: throw NotImplementedError(StringLookup.lookup(25175))
    }

    override fun onSessionTimeout(secondsLeft: Int?)
    {
        (delegate as? Session)?.onSessionTimeout(secondsLeft)
            ?: throw NotImplementedError(StringLookup.lookup(25174))
    }
}
