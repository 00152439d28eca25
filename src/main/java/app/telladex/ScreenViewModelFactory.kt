/*
 * Runs a contact screen as a navigation node that also builds its view models and receives their
 * user actions. create supplies either a ContactViewModel, whose initial state depends on whether
 * a user session is active, or a PermissionViewModel for chat notifications. Actions come back
 * through openAction, which records an analytics event and then carries out the effect: dialling,
 * showing a link, opening chat as a child node or navigating back. attach registers a guard for
 * the screen's route and then navigates to it.
 */
package app.telladex

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.chat.host.ChatHost
import app.contact.ContactAction
import app.contact.ContactViewModel
import app.contact.ContactViewModel.ContactNavigator
import app.contact.ContactViewModel.ContactState
import app.contact.ContactViewModel.ContactState.LinkType
import app.data2.Destination
import app.domain2.FeatureRegistry
import app.endpoint.Endpoints
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow5.getUri
import app.flow5.openUrl
import app.flow9.resolveAgainst
import app.logging.AppLog
import app.nav.screens4.ScreenNavigation
import app.navigation13.NavigationUtils
import app.navigation13.isPrivateChatEnabled
import app.notifications.NotificationRepository
import app.notifications.PermissionChecker2
import app.notifications.PermissionFlow
import app.notifications.SettingsWriter
import app.permission.ContextPermissionNavigator
import app.permission.PermissionViewModel
import app.router.Router
import app.servicecontact.ServiceContactAnalytics
import app.settings.SettingsLoader
import app.settings8.FeatureToggles
import app.strings.LayoutIds3
import app.strings.SessionManager
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarConfig

/**
 * Delegates BackHandler back press handling to BackPressHandler.
 * Uses NestedNavigator to create child screens.
 */
class ScreenViewModelFactory(
    private val navigator: Router,
    private val activity: Activity,
    private val forceTemplate: Boolean = isPrivateChatEnabled(FeatureRegistry),
    private var resultListener: ResultListener? = null,
    private val destination: String = SettingsLoader.of(activity).settings().value.url,
) : ScreenNode(),
    ContactNavigator,
    BackHandler by BackPressHandler() {
    /**
     * Receives a string resource id for a link to show; if none is given, the init block falls
     * back to showErrorMessage.
     */
    fun interface ResultListener {
        fun onResult(
            @StringRes value: Int,
        )
    }

    init {
        // After this block resultListener is non-null, as nothing else in the class reassigns it,
        // so the ?. calls below always reach a listener.
        resultListener =
            if (resultListener != null) {
                resultListener
            } else {
                ResultListener { value -> showErrorMessage(value) }
            }
    }

    private fun handleEffect(action: ContactAction) {
        when (action) {
            is ContactAction.OpenLink -> {
                // The action's slot resource is passed on; with the default listener it opens in a
                // FileChooserDelegate child node.
                resultListener?.onResult(action.slot)
            }

            is ContactAction.Dismiss -> {
                // Opens chat for the configured destination URL, the same child that
                // onScreenAction adds for MenuOptionNone.
                addChild(NestedNavigator.Companion2.of(ChatHost(activity, destination)))
            }

            is ContactAction.Back -> {
                navigator.navigateBack()
            }

            is ContactAction.SelectType -> {
                when (action.type) {
                    LinkType.PHONE -> {
                        // The phone number comes from a string resource and is handed to openUrl.
                        activity.openUrl(activity.getString(StringIds.contactPhoneNumber))
                    }

                    LinkType.WEBLINK -> {
                        resultListener?.onResult(StringIds.contactWebLink)
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    override fun dismiss() {
        // With no controller the pop is skipped, but the node is still detached.
        navControllerOrNull?.popBackStack()
        detach()
    }

    override fun openAction(action: ContactAction) {
        when (action) {
            is ContactAction.OpenLink -> {
                ServiceContactAnalytics.openExternalUrl(activity.getString(action.slot))
            }

            is ContactAction.SelectType -> {
                ServiceContactAnalytics.openContactOptions()
            }

            is ContactAction.Dismiss -> {
                ServiceContactAnalytics.openChat()
            }

            is ContactAction.Back -> {
                ServiceContactAnalytics.trackQuickAction(StringLookup.a(3850))
            }
        }
        // Runs after the analytics call, so each action is tracked before its effect happens, back
        // navigation included.
        handleEffect(action)
    }

    override fun attach(host: NavigationHost) {
        // The guard is registered for the route before navigating to it, and the navigation is
        // skipped when no controller is available.
        super.attach(host)
        val route = ScreenNavigation.Route.SingletonRoute
        registerAction(route, NavigationGuard.PopAndNotifyGuard(::navController, this))
        navControllerOrNull?.let { controller ->
            NavigationUtils.navigateToRoute(controller, this, route)
        }
    }

    fun onScreenAction(type: Destination.MenuOption) {
        // Only MenuOptionNone acts; every other option is ignored.
        when (type) {
            Destination.MenuOption.MenuOptionNone -> {
                addChild(NestedNavigator.Companion2.of(ChatHost(activity, destination)))
            }

            else -> {
            }
        }
    }

    // Maps the configured link type name to a LinkType, falling back to UNKNOWN.
    private fun resolveMode(): LinkType {
        // A resource value equal to an entry name, such as "PHONE", yields that entry; any other
        // text is logged and gives UNKNOWN.
        val enabledModeName = activity.getString(StringIds.contactLinkType)
        val valuesByName = LinkType.entries.associateBy { it.name }
        return if (valuesByName.containsKey(enabledModeName)) {
            valuesByName[enabledModeName]!!
        } else {
            AppLog.rootTree.d(StringLookup.a(3842) + enabledModeName)
            LinkType.UNKNOWN
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel =
            if (modelClass.isAssignableFrom(ContactViewModel::class.java)) {
                // Saved state of the current back stack entry, or null when there is no controller
                // or entry.
                val route = navControllerOrNull?.currentBackStackEntry?.savedStateHandle
                ContactViewModel(
                    this,
                    route,
                    if (SessionManager.instance.hasActiveUserSession()) {
                        ContactState.WebState(
                            forceTemplate,
                            resolveMode(),
                        )
                    } else {
                        ContactState.PhoneState(forceTemplate, resolveMode())
                    },
                )
            } else if (modelClass.isAssignableFrom(PermissionViewModel::class.java)) {
                // Returned directly, so it skips the shared cast at the end.
                return PermissionViewModel(
                    context = activity,
                    permissionFlow = PermissionFlow(activity),
                    notificationRepository = NotificationRepository(activity),
                    settingsWriter = SettingsWriter(),
                    pendingRequest = FeatureToggles.Feature.CHAT,
                    navigator = ContextPermissionNavigator(activity, StringIds.chatPermissionMessage),
                    decision = PermissionChecker2.Decision.Allowed,
                ) as T
            } else {
                val simpleName = modelClass.simpleName
                // Any other class is rejected with an IllegalArgumentException naming it.
                throw IllegalArgumentException(StringLookup.a(3852) + simpleName)
            }
        return viewModel as T
    }

    /**
     * Builds a URL from the resource id through getUri, resolves it against the primary endpoint
     * and opens it in a FileChooserDelegate child with a close icon and a no-op exit callback.
     */
    private fun showErrorMessage(value: Int) {
        val url =
            activity.getUri(value, StringLookup.a(3844)).resolveAgainst(Endpoints.instance.primaryUri)
        val config =
            DialogConfig.StandardDialogConfig(
                iconRes = LayoutIds3.closeIcon,
                message =
                    ToolbarConfig.AppearanceConfig(
                        backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE,
                    ),
            )
        addChild(
            NestedNavigator.Companion2.of(
                FileChooserDelegate(activity, url, dialogConfig = config, exitCallback = {}),
            ),
        )
    }
}
