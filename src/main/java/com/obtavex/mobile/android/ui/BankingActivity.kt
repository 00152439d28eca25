package com.obtavex.mobile.android.ui

import app.alert2.MessageListViewModel
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.strings.AppLifecycleObserver
import app.strings.MainApplication
import app.strings.SessionManager
import app.StringDecoder
import app.navigation.backpress.BackPressHandler
import app.navigation.backpress.NavEntryState
import app.browser2.ControllerHolder
import app.browser2.ExternalIntentLauncher
import com.google.firebase.messaging.RemoteMessage as FirebaseRemoteMessage
import app.config4.ServiceConstants
import app.data2.Destination
import deeplink.DeepLinkParser
import device.DeviceClass
import documents.UriResolver
import app.result.Result2
import app.download2.FileCleaner
import events.NavigationEventSource
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import handlers.PushHandlerFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.locale2.LocalizedActivity
import app.logging.AppLog
import app.navigation13.MessageMapper
import app.navigation13.StateMapper
import mapping.initializeSignatureManager
import messages.Outcome
import messages.OutcomeSink
import app.push.RemoteMessage
import app.packages.InstalledPackages
import app.config5.PreferenceHolder
import push.HandlerChain
import app.reporting.DestinationListenerObserver
import router.RouterCallbacks
import app.scheduler.TaskScheduler
import app.banking.session.BankingFlowController
import app.banking.session.HomeFlowController
import app.tallalin.ActivityStateWatcher
import app.viewmodel.AccountViewModel
import app.viewmodel.EventViewModel
import app.viewmodel.ViewModelFactoryOwner
import java.io.File

/**
 * Main activity of the app.
 *
 * Fragment and coordinator handling is delegated to [fragmentDelegate]. Deep links and push
 * notifications are turned into a [Destination] that the [BankingFlowController] processes
 * once the [NavController] has been set up in [setupNavigation].
 */
open class BankingActivity :
    LocalizedActivity(),
    NavEntryState,
    RouterCallbacks,
    ControllerHolder,
    NavigationEventSource,
    OutcomeSink,
    ViewModelFactoryOwner {

    /**
     * Reads through fragmentDelegate, so it is valid only after attachCoordinator has run.
     */
    override val coordinator: BankingFlowController get() = fragmentDelegate.navigator as BankingFlowController

    /**
     * Created on first use; onCreate also registers it as a lifecycle observer.
     */
    private val intentLauncher: ExternalIntentLauncher by lazy {
        ExternalIntentLauncher(this)
    }

    override fun getController(): ExternalIntentLauncher = intentLauncher

    override fun getViewModelFactory(fragment: Fragment): ViewModelProvider.Factory? =
        fragmentDelegate.createViewModelFactory(fragment)

    override fun attachFragment(fragment: Fragment) {
        fragmentDelegate.bindFragment(fragment)
    }

    override fun observeFragment(fragment: Fragment) {
        fragmentDelegate.registerBackCallback(fragment)
    }

    /**
     * Attaches [coordinator] and its back press dispatcher to [fragmentDelegate].
     */
    open fun attachCoordinator(
        coordinator: BankingFlowController,
        coordinatorBackPressedDispatcher: OnBackPressedDispatcher
    ) {
        fragmentDelegate.setup(coordinator, coordinatorBackPressedDispatcher)
    }

    /**
     * Stores [value] as the current route, resets [viewModel] and lets [value] open its
     * destination on it before emitting it through [getNavigationEvents].
     */
    fun emitNavigationState(value: EventViewModel?) {
        // The view model is reset and prepared before emitting, so collectors receive a state
        // whose destination is already open.
        currentRoute = value
        viewModel.reset()
        value?.openDestination(viewModel)
        // replay = 1 lets late collectors get the latest state, null included.
        mutableNavigationEvents.tryEmit(value)
    }
    private var currentRoute: EventViewModel? = null

    /**
     * Stores [navController] and observes its destinations through a [DestinationListenerObserver].
     *
     * When restoring from saved state with an attached coordinator, the route of the first
     * [HomeFlowController] child is emitted through [emitNavigationState]; otherwise the
     * coordinator refocuses its destination. The pending link is consumed afterwards.
     */
    private fun setupNavigation(navController: NavController) {
        this.navController = navController

        lifecycle.addObserver(DestinationListenerObserver(navController))

        // On restore, the home child's route is re-emitted instead of refocusing. With no
        // HomeFlowController child, null is emitted.
        if (restoringFromSavedState && coordinator.isAttached) {
            val homeName =
                coordinator.children.filterIsInstance<HomeFlowController>().firstOrNull()
            emitNavigationState(homeName?.navigationViewModel)
        } else {
            coordinator.refocusDestination()
        }

        // Runs only after navController is set, matching the null checks in handleRemoteLink and
        // onNewIntent.
        consumePendingLink()
    }

    /**
     * Navigation states emitted by [emitNavigationState]; the latest one is replayed to new collectors.
     */
    override fun getNavigationEvents(): SharedFlow<EventViewModel?> = navigationEvents

    /**
     * Set in onCreate. Logout or push-token calls before then throw
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AccountViewModel

    /**
     * Logs out through [navigator], passing [onLogoutCompleted] on as the completion callback.
     */
    override fun performLogout(onLogoutCompleted: () -> Unit) {
        navigator.logout { onLogoutCompleted() }
    }

    /**
     * Maps [remoteNotificationLink] to the pending link, which is consumed right away when the
     * [NavController] is ready.
     */
    override fun handleRemoteLink(remoteNotificationLink: Outcome) {
        // Overwrites any earlier pending link, so only the latest one is kept.
        pendingRemoteLink = StateMapper.toDestination(remoteNotificationLink)
        if (navController != null) consumePendingLink()
    }

    /**
     * Deregisters the push token through [navigator].
     */
    fun deregisterPushToken(forceDeregisterPushToken: Boolean, onCompletion: () -> Unit) {
        navigator.syncPushSettings(forceDeregisterPushToken, onCompletion)
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        val accessibilityManager = getSystemService(StringDecoder.decode(16555)) as AccessibilityManager
        // Hover enter counts as user interaction while accessibility is enabled
        if (accessibilityManager.isEnabled && event != null && event.action == MotionEvent.ACTION_HOVER_ENTER) {
            SessionManager.updateLastInteraction()
        }
        return super.dispatchGenericMotionEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN counts, so one gesture registers one interaction, not one per move
        // event.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            SessionManager.updateLastInteraction()
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Set by [setupNavigation]; null until then.
     */
    var navController: NavController? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is dropped when there is none or the idle timer is running. super.onCreate
        // then gets null and restores nothing.
        val discardSavedState =
            savedInstanceState == null || AppLifecycleObserver.isIdleTimerRunning

        // This must come before any use of coordinator, which reads fragmentDelegate.navigator.
        attachCoordinator(BankingFlowController[this], onBackPressedDispatcher)

        // Built before super.onCreate, so it already exists before any decrypted notification
        // reaches handleDecryptedNotification.
        remoteNotificationHandler = HandlerChain(PushHandlerFactory.create(this, this))

        updateScreenOrientation()

        super.onCreate(if (discardSavedState) null else savedInstanceState)

        // Transparent status bar, black navigation bar
        @Suppress("DEPRECATION")
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                scrim = android.graphics.Color.TRANSPARENT,
                darkScrim = android.graphics.Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.dark(
                scrim = android.graphics.Color.BLACK
            )
        )

        ActivityStateWatcher(activity = this).startObserving()

        // Must be set before handlePushIntent below, which calls navigator.updateUser.
        navigator = coordinator.create(AccountViewModel::class.java)

        if (discardSavedState || !coordinator.isAttached) {
            // Link is kept until setupNavigation() runs
            pendingRemoteLink = parseLinkFromIntent(intent) ?: Destination.BiometricPrompt2(true)
            intent?.let { handlePushIntent(it) }
        } else {
            // Restored from saved state with an attached coordinator
            restoringFromSavedState = true
        }

        (application as MainApplication).registry.register(coordinator)

        // The lifecycle observer is added only when no mode is stored.
        if (!PreferenceHolder(context = this).hasMode()) {
            lifecycle.addObserver(AppLifecycleObserver)
        }

        // setupNavigation runs later from the compose callback, and the pending link is consumed
        // there.
        setComposeContent()
        initializeSignatureManager()

        lifecycle.addObserver(controller)

        if (FeatureRegistry.evaluate(DebugFeature.PUSH_MESSAGING_SETTINGS)) {
            lifecycleScope.launch {
                // The collector lives as long as lifecycleScope.
                navigator.user.collect { handleDecryptedNotification(it) }
            }
        }
    }

    /**
     * Handles new intents delivered while the activity is already running.
     *
     * Removes the link extra before calling super when [ServiceConstants.RELAY_ENABLED] is set.
     * Push extras are handled, and a link parsed from the intent becomes the pending link, which is
     * consumed right away when the [NavController] is ready.
     */
    override fun onNewIntent(intent: Intent) {
        val deduplicateLink = ServiceConstants.RELAY_ENABLED

        if (deduplicateLink) {
            // The extra is removed before parseLinkFromIntent, so the parser does not see it on
            // this intent.
            removeLinkExtra(intent)
        }

        super.onNewIntent(intent)

        handlePushIntent(intent)

        // A null parse keeps the previous pending link.
        parseLinkFromIntent(intent)?.let { parsed ->
            pendingRemoteLink = parsed

            if (navController != null) consumePendingLink()
        }
    }

    /**
     * Re-registers the coordinator with [MainApplication.registry] and schedules the installed
     * package list through [TaskScheduler].
     */
    override fun onResume() {
        super.onResume()
        (application as MainApplication).registry.register(coordinator)
        TaskScheduler.schedule(InstalledPackages.loadPackageList(applicationContext), true)
    }

    /**
     * Marks the activity as in the foreground.
     */
    override fun onStart() {
        super.onStart()
        inForeground = true
    }

    /**
     * Keeps [inForeground] set only when the activity is stopped without finishing.
     */
    override fun onStop() {
        super.onStop()
        // Stays true after a stop unless the activity is finishing, so a backgrounded activity
        // keeps the flag set.
        inForeground = !isFinishing
    }

    /**
     * Dispatches a back press when the dispatcher has enabled callbacks, otherwise pops the
     * [NavController] back stack.
     *
     * @return `true` if navigation was handled, `false` otherwise.
     */
    override fun onSupportNavigateUp(): Boolean {
        val callbacks = onBackPressedDispatcher.hasEnabledCallbacks()
        // The back press goes to the dispatcher only when a callback is enabled. Otherwise the
        // back stack is popped, which gives false when navController is null or nothing is popped.
        if (callbacks) onBackPressedDispatcher.onBackPressed()
        return callbacks || navController?.popBackStack() == true
    }

    /**
     * When the activity is finishing, deletes a file in the cache directory and the file at the
     * URI given by [UriResolver].
     */
    override fun onPause() {
        // Only a finishing pause deletes the files. A pause for a configuration change or
        // backgrounding keeps them.
        if (isFinishing) {
            val cacheFile = File(applicationContext.cacheDir, StringDecoder.decode(16562))
            val downloadUri = UriResolver.resolveUri(activity = this)
            val downloadFile = File(downloadUri)
            FileCleaner(files = arrayOf(cacheFile, downloadFile)).deleteFiles()
        }
        super.onPause()
    }

    /**
     * Sets the requested screen orientation.
     *
     * 1. [DebugFeature.ALLOW_SCREEN_ROTATION] — sensor-driven.
     * 2. Tablets, or devices already in portrait — locked to the current orientation.
     * 3. Otherwise — portrait.
     */
    private fun updateScreenOrientation() {
        if (FeatureRegistry.evaluate(DebugFeature.ALLOW_SCREEN_ROTATION)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else if (DeviceClass.isTablet(resources) ||
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            // LOCKED keeps the current orientation, so tablets stay in whichever orientation they
            // start in.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Removes the deep link extra from [intent].
     */
    private fun removeLinkExtra(intent: Intent) {
        intent.removeExtra(StringDecoder.decode(16547))
    }

    /**
     * Logs a failed decryption, and passes a decrypted message to [remoteNotificationHandler]
     * when it can handle it.
     */
    private fun handleDecryptedNotification(decryptedRemoteNotificationViewState: Result2) {
        when (decryptedRemoteNotificationViewState) {
            is Result2.Success -> { /* Do nothing */
            }
            is Result2.Loading2 -> {
                // Messages the chain cannot handle are dropped without logging.
                if (remoteNotificationHandler.canHandle(decryptedRemoteNotificationViewState.value as RemoteMessage.PushEvent)) {
                    remoteNotificationHandler.handle(decryptedRemoteNotificationViewState.value)
                }
            }
            is Result2.Failure -> {
                AppLog.rootTree.e(decryptedRemoteNotificationViewState.throwable)
            }
        }
    }

    /**
     * Parses a [Destination] from [newIntent].
     *
     * @param newIntent The intent to parse.
     * @return The parsed [Destination], or null when parsing throws.
     */
    private fun parseLinkFromIntent(newIntent: Intent) = try {
        // Any exception is logged and becomes null, so a malformed link never aborts onCreate or
        // onNewIntent.
        DeepLinkParser.getInstance(this).parse(newIntent)
    } catch (e: Exception) {
        AppLog.rootTree.e(e)
        null
    }

    /**
     * Passes the pending link to [BankingFlowController.processAction] and clears it.
     *
     * While restoring from saved state, this is posted to the main looper with a short delay.
     */
    private fun consumePendingLink(): Destination? = pendingRemoteLink?.also { parsedLink ->
        if (restoringFromSavedState) {
            // While restoring, processAction waits 10 ms on the main looper. Until it runs,
            // pendingRemoteLink stays set and getPendingLink still returns it.
            Handler(Looper.getMainLooper()).postDelayed({
                coordinator.dispatch(parsedLink)
                pendingRemoteLink = null
            }, 10)
        } else {
            coordinator.dispatch(parsedLink)
            pendingRemoteLink = null
        }
    }

    private fun setComposeContent() {
        setContent {
            BankingContent(activity = this, onNavControllerCreated = { setupNavigation(it) })
        }
    }

    /**
     * When push messaging settings are enabled, reads a remote message from the extras of
     * [newIntent] and passes the mapped message to [navigator].
     *
     * @param newIntent The intent to inspect for push message extras.
     */
    private fun handlePushIntent(newIntent: Intent) {
        if (FeatureRegistry.evaluate(DebugFeature.PUSH_MESSAGING_SETTINGS)) {
            val data =
                newIntent.extras?.let { FirebaseRemoteMessage(it) } ?: return
            // Nothing reaches navigator when data.b() is null.
            val message = data.b()?.let { MessageMapper.mapRemoteMessage(data) }
            message?.let { navigator.updateUser(message) }
        }
    }

    /**
     * Set in onCreate before super.onCreate.
     */
    private lateinit var remoteNotificationHandler: HandlerChain

    private var restoringFromSavedState = false

    private val fragmentDelegate = BackPressHandler<BankingFlowController>()

    private val mutableNavigationEvents = MutableSharedFlow<EventViewModel?>(replay = 1)

    private val navigationEvents = mutableNavigationEvents.asSharedFlow()

    override val viewModel: MessageListViewModel by viewModels()

    companion object {
        // Kept in the companion, so the link survives activity recreation and is shared by all
        // instances.
        private var pendingRemoteLink: Destination? = null

        // Also static, so it is shared across instances.
        private var inForeground = false

        fun getPendingLink(): Destination? = pendingRemoteLink

        /** Lets [app.strings.NavHostSetup] hand the compose content's controller to [setupNavigation]. */
        fun initNavigation(activity: BankingActivity, navController: NavController) =
            activity.setupNavigation(navController)

        /** Lets [app.strings.BankingUpdateLambda] pass a collected message to [handleDecryptedNotification]. */
        fun forwardDecryptedNotification(activity: BankingActivity, token: Result2) =
            activity.handleDecryptedNotification(token)
    }
}
