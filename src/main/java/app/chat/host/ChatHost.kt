/*
 * Screen node that hosts the chat status view, builds the status and permission view models, and
 * leaves back handling to a delegated BackPressHandler. Each showMessage initializes HttpClient
 * with a fixed interceptor chain, the stored headers and chatId, the message and the chat type,
 * and turns a reported failure into a logged error and a forced session close. Attaching registers
 * a back guard for the home route and then navigates there.
 */
package app.chat.host

import android.content.Context
import androidx.lifecycle.ViewModel
import app.auth.network.AuthRetryInterceptor
import app.backpress2.NavigationGuard.PopAndNotifyGuard
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.blocking.BlockingErrorHandler
import app.channel.ChannelOpener
import app.config.ParamsFactory
import app.config.SettingsFactory
import app.device.createDeviceInfo
import encoding.Base64Encoder
import app.headers.HeaderAppender
import app.logging.AppLog
import app.moderation.ModerationInterceptor
import app.navigation.screen.AppNavGraph
import app.navigation13.NavigationUtils
import app.network3.HttpClient
import app.network4.observeConnectivity
import app.notifications.NotificationRepository
import app.notifications.PermissionChecker2
import app.notifications.PermissionFlow
import app.notifications.SettingsWriter
import app.payload.EncodedPayloadWriter
import app.permission.ContextPermissionNavigator
import app.permission.PermissionViewModel
import app.receipt.ReplayInterceptor
import app.requestid.RequestIdHandler
import app.settings.SettingsLoader
import app.settings8.AndroidContext
import app.settings8.FeatureToggles
import app.strings.ChatConstants
import app.strings.MainApplication
import app.strings.SessionManager
import app.strings.StringIds
import app.strings.StringLookup
import session.SessionGuard
import viewmodel.sync.StatusViewModel

/**
 * Both defaults are evaluated once, at construction. chatId takes the settings value current at
 * that moment. headers are built from default settings, device info and a Base64Encoder, then
 * reused unchanged by every showMessage.
 */
class ChatHost(
    private val context: Context,
    private val chatId: String = SettingsLoader.from(context).settings.value.chatId,
    private val headers: Map<String, String> = ParamsFactory.buildParams(SettingsFactory.createSettingsWithDefaults(context), createDeviceInfo(context), Base64Encoder()),
) : ScreenNode(), StatusViewModel.ViewHost, BackHandler by BackPressHandler() {

    override fun showMessage(message: String) {
        // HttpClient is initialized again on every message, with this interceptor list rebuilt in
        // the order written and the same headers and chatId. The session answers (blocked app,
        // blocked account, replay) go to the application's session router.
        val registry = (context.applicationContext as MainApplication).registry
        HttpClient.initialize(context, listOf(
            HeaderAppender(headers),
            ChannelOpener(SessionManager.instance),
            SessionGuard(SessionManager.instance, AndroidContext(context)),
            RequestIdHandler(),
            EncodedPayloadWriter(),
            AuthRetryInterceptor(),
            BlockingErrorHandler(registry::onAppBlocked),
            ModerationInterceptor(registry::onSessionChanged),
            ReplayInterceptor(registry)
        ), StringLookup[38603], message, chatId, ChatConstants.CHAT_TYPE) { e: Exception ->
            // Any failure ends the current user session
            AppLog.rootTree.error(e, StringLookup[50482])
            SessionManager.instance.forceCloseUserSession()
        }
    }

    /**
     * Pops only when a nav controller exists; without one, just the base dismiss runs.
     */
    override fun dismiss() { getNavControllerOrNull()?.popBackStack(); super.dismiss() }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order with isAssignableFrom, so a requested supertype also
        // matches: asking for ViewModel returns a StatusViewModel, which is why the unchecked cast
        // to T holds.
        when {
            // This host is passed as the view, and readiness follows the context's connectivity.
            modelClass.isAssignableFrom(StatusViewModel::class.java) -> return StatusViewModel(view = this, isReadyFlow = context.observeConnectivity()) as T
            // Starts with a Denied decision and the CHAT feature as the pending request.
            modelClass.isAssignableFrom(PermissionViewModel::class.java) -> return PermissionViewModel(context = context, permissionFlow = PermissionFlow(context), notificationRepository = NotificationRepository(context), settingsWriter = SettingsWriter(), pendingRequest = FeatureToggles.Feature.CHAT, navigator = ContextPermissionNavigator(context, StringIds.CT), decision = PermissionChecker2.Decision.Denied) as T
            else -> throw IllegalArgumentException(StringLookup[38609] + modelClass.simpleName)
        }
    }

    /**
     * The guard gets a reference to getNavController, not a controller, so the controller is
     * looked up when the guard runs. The navigation to HomeRoute is skipped if no controller is
     * present yet.
     */
    override fun attach(host: NavigationHost) { super.attach(host); registerAction(AppNavGraph.Route.HomeRoute, PopAndNotifyGuard(::getNavController, this)); getNavControllerOrNull()?.let { NavigationUtils.navigateTo(it, this, AppNavGraph.Route.HomeRoute) } }
}
