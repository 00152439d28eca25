/*
 * Holds the app's single session state: a Session created once by initialize, the active user
 * session with its channel, the enabled feature set and the last interaction time.
 * startUserSession and closeUserSession swap the active session and launch the registered start or
 * close listener on the main dispatcher through GlobalScope, and forceCloseUserSession also
 * launches the cleanup handler. Token, cross-channel id and correlation id updates go to the
 * active session or the Session and are skipped while that target is null.
 */
package app.strings

import android.content.Context
import app.domain2.AppFeature
import app.features.FeatureProvider
import app.logging.AppLog
import app.session.SessionHandler
import app.tracking4.SessionTracker
import app.session5.Channel
import app.session5.TimestampedText
import app.session6.InteractionTracker
import app.session6.SessionRepository
import app.settings8.TokenStore
import auth.session.Session
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SessionManager :
    SessionHandler,
    SessionRepository,
    SessionTracker,
    InteractionTracker,
    FeatureProvider {

    /** This object, under the name callers use for it. */
    val instance: SessionManager get() = this

    /** This object, under the other name callers use for it. */
    val sharedInstance: SessionManager get() = this

    /** Makes sure this object is initialized; its init block loads the native library. */
    fun init() = Unit

    init {
        NativeLoader.init()
    }

    /**
     * Null until initialize runs; while null, the nonce and label updates and the token
     * regeneration on close do nothing.
     */
    private var detactContext: Session? = null
    private var activeUserSession: TimestampedText? = null
    private val enabledFeatures: MutableSet<AppFeature> = mutableSetOf()

    /**
     * Channel reported by getActiveChannel while no user session exists.
     */
    private var preSessionChannel: Channel = Channel.BANKING
    private var onSessionStart: Action? = null
    private var onSessionClose: SessionListener? = null
    private var cleanupHandler: UserSessionListener? = null
    private var featureListener: ItemsListener? = null
    /**
     * UTC time of the last recorded interaction; it starts at the moment this object is
     * initialized.
     */
    private var lastInteraction = LocalDateTime.now(ZoneOffset.UTC)


    /**
     * Only the first call creates the Session; later calls ignore their context and key alias.
     */
    override fun initialize(context: Context, keyAlias: String) {
        if (detactContext == null) {
            val storage = TokenStore(context)
            detactContext = Session.FACTORY.create(storage, keyAlias)
        }
    }


    /**
     * Logs only when the channel actually changes, so repeated calls with the same channel are
     * silent.
     */
    override fun setPreSessionChannel(channel: Channel) {
        if (preSessionChannel != channel) {
            preSessionChannel = channel
            AppLog.rootTree.warn(StringDecoder.decode(26268) + channel)
        }
    }


    fun hasActiveUserSession() = getActiveUserSession() != null

    /**
     * The new session is stamped with the channel active before it is stored: the pre-session
     * channel, or the previous session's sender if one exists. The start listener runs
     * asynchronously on the main dispatcher, not inside this call.
     */
    override fun startUserSession(credentials: String) {
        setActiveUserSession(TimestampedText(getActiveChannel(), credentials))
        val action = onSessionStart
        if (action != null) {
            GlobalScope.launch(Dispatchers.Main) { StartupCoroutine(action).run() }
        }
        // By now getActiveChannel returns the new session's sender.
        AppLog.rootTree.warn(StringDecoder.decode(26270) + getActiveChannel())
    }


    private fun setActiveUserSession(session: TimestampedText?) {
        if (activeUserSession != session) {
            activeUserSession = session
        }
    }

    override fun getActiveUserSession() = activeUserSession

    override fun getDetactContext() = detactContext

    /**
     * The close listener is launched asynchronously, so it may run after the session is cleared
     * and the token regenerated. Unlike forceCloseUserSession, this runs even without an active
     * session.
     */
    override fun closeUserSession() {
        val closeListener = onSessionClose
        if (closeListener != null) {
            GlobalScope.launch(Dispatchers.Main) { SessionCloseCoroutine(closeListener).run() }
        }
        setActiveUserSession(null)
        getDetactContext()?.regenerateToken()
        AppLog.rootTree.warn(StringDecoder.decode(26263))
    }


    /**
     * Example: with an active session whose sender is channel X, returns X; with none, returns the
     * pre-session channel.
     */
    override fun getActiveChannel() = activeUserSession?.let { it.sender } ?: getPreSessionChannel()
    override fun getPreSessionChannel() = preSessionChannel

    /**
     * Replaces the whole set rather than merging, then returns the listener's result, or null when
     * no listener is set.
     */
    fun setEnabledFeatures(features: Set<AppFeature>): Unit? {
        enabledFeatures.clear()
        enabledFeatures.addAll(features)
        return featureListener?.onItemsChanged(features)
    }
    /**
     * Returns a copy, so callers cannot change the stored set.
     */
    override fun getEnabledFeatures() = enabledFeatures.toSet()

    override fun getLastUserInteraction() = lastInteraction
    /** Same as [updateLastInteraction]. */
    fun onUserInteraction() = updateLastInteraction()

    override fun updateLastInteraction() {
        lastInteraction = LocalDateTime.now(ZoneOffset.UTC)
    }


    /**
     * Does nothing without an active session; otherwise changes the stored session's text in
     * place.
     */
    override fun updateToken(token: String) {
        getActiveUserSession()?.let {
            it.text = token
        }
    }

    override fun updateCrossChannelId(xcid: String?) {
        if (getDetactContext()?.nonce != xcid) {
            getDetactContext()?.nonce = xcid
        }
    }

    override fun updateSessionCorrelationId(scid: String?) {
        if (getDetactContext()?.label != scid) {
            getDetactContext()?.label = scid
        }
    }


    /**
     * Does nothing without an active session; with one, closes it and then launches the cleanup
     * handler on the main dispatcher.
     */
    override fun forceCloseUserSession() {
        if (getActiveUserSession() != null) {
            closeUserSession()
            cleanupHandler?.let {
                GlobalScope.launch(Dispatchers.Main) { ForceCloseSessionJob(it).run() }
            }
        }
    }

    fun setOnSessionStart(listener: Action?) {
        this.onSessionStart = listener
    }

    fun setOnSessionClose(listener: SessionListener?) {
        this.onSessionClose = listener
    }

    fun setFeatureListener(listener: ItemsListener?) {
        this.featureListener = listener
    }

    fun setCleanupHandler(listener: UserSessionListener?) {
        this.cleanupHandler = listener
    }

    fun getOnSessionStart(): Action? = onSessionStart

    fun getOnSessionClose(): SessionListener? = onSessionClose

    fun getFeatureListener(): ItemsListener? = featureListener

    fun getCleanupHandler(): UserSessionListener? = cleanupHandler

}
