/*
 * Drives one notification's flow. On attach it navigates to a message or alert screen chosen by
 * the notification's category, and the AlertViewModel it creates reports user actions back through
 * the callbacks here. Each banner action either starts a child screen node for the mapped
 * destination or records a Destination as the pending result and detaches, so a parent reading
 * getPendingResult learns where to go next. Closing paths call the optional Refresher before
 * detaching. Back presses either send the task to the background for HALT messages or pop and
 * detach.
 */
package app.flow10

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.alert2.AlertViewModel
import app.banking.session.BackPressHandler
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.banner.Banner
import app.banner.MessageType
import app.banner.Notification
import app.bridge.DocumentViewModel
import app.data2.Destination
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow.base.ConfigurableFlowFragment
import app.inapp.InAppMessageHost
import app.inapp.QuestionnaireLauncher
import app.instruction.Instruction
import app.links.LinkDataSource
import app.nav8.AlertScreen
import app.nav8.MessageScreen
import app.navigation11.NavScreenPresenter
import app.navigation13.navigateToScreen
import app.navigation14.ScreenController
import app.paywall.AppNameProvider
import app.sso.screen.SsoScreenViewModel
import app.strings.LayoutIds3
import app.strings.StringIds
import app.toolbar.ToolbarConfig
import app.strings.bk_2
import java.net.URI

/**
 * flowState is the notification whose category picks the screen and the back behaviour, and it is
 * handed to the AlertViewModel. When refresher is given, it is told to reload whenever this screen
 * closes through finishWithRefresh or refresh.
 */
internal class ActionFlowViewModel(
    private val activity: Activity,
    private var flowState: Notification,
    private val refresher: Refresher? = null,
) : ScreenNode(), ResultHolder,
    AlertViewModel.Callbacks,
    BackPressHandler,
    InAppMessageHost.CloseListener {
    /**
     * Implemented by the parent that must reload its data after this flow closes;
     * ContainerViewModel is one such parent.
     */
    interface Refresher {
        fun refresh()
    }

    /**
     * Destination left for the parent to act on after detach; null means nothing to do.
     */
    private var state: Destination? = null

    override fun getPendingResult(): Destination? = state

    override fun setPendingResult(result: Destination?) {
        state = result
    }

    /**
     * Alert callback for a banner button; all handling happens in handleFlowAction.
     */
    override fun showMessage(
        action: Banner.BannerAction,
        analyticsLabel: String?
    ) {
        handleFlowAction(action, analyticsLabel)
    }

    /**
     * Both helpers close this screen with a refresh and serve as the callbacks run by the SSO and
     * help child screens.
     */
    private fun dismissAndRefresh(screen: ActionFlowViewModel) = screen.finishWithRefresh()

    private fun closeAfterRefresh(screen: ActionFlowViewModel) = screen.finishWithRefresh()

    /**
     * Stores the destination before detaching so the parent can read it through getPendingResult
     * once this node is gone; a null destination still detaches.
     */
    private fun applyState(action: Destination?) {
        state = action
        detach()
    }

    private fun handleFlowAction(
        action: Banner.BannerAction,
        analyticsLabel: String?
    ) {
        // NavigateTo maps the banner destination and either opens a child here for Splash,
        // AccessCode, Retry, Exit or Help, or passes any other result up through applyState,
        // including null for unmapped destinations. For example, DOWNLOADS maps to MoreMenu,
        // reaches the else branch and detaches with that as the pending result.
        when (action) {
            is Banner.BannerAction.NavigateTo -> {
                val destination = action.destination.toFlowState()
                when (destination) {
                    is Destination.Splash -> {
                        // When analyticsLabel is present it is used as the questionnaire URL in
                        // place of the built-in default.
                        addChild(
                            child = QuestionnaireLauncher(
                                activity = activity,
                                screen = this,
                                session = LinkDataSource.CDD_PRIVATE_OUTREACH,
                                null,
                                null,
                                url = analyticsLabel ?: bk_2.a(46008),
                                fallbackUrl = activity.getString(StringIds.cddOutreachTitle),
                            )
                        )
                    }

                    is Destination.AccessCode -> {
                        addChild(
                            child = ScreenController(
                                activity,
                                destination.accessCodeUserFlow,
                                destination.isLoggedInUser,
                                destination.selectedProductId,
                            )
                        )
                    }

                    is Destination.Retry -> {
                        addChild(
                            child = ConfigurableFlowFragment(
                                destination.isLoggedInUser,
                                destination.isRetry,
                                destination.appBindingInstruction,
                            )
                        )
                    }

                    is Destination.Exit -> {
                        addChild(
                            child = SsoScreenViewModel(
                                activity = activity,
                                refresher = SsoScreenViewModel.Refreshable { dismissAndRefresh(this) }
                            )
                        )
                    }

                    is Destination.Help -> {
                        addChild(
                            child = NavScreenPresenter(
                                activity = activity,
                                refresher = NavScreenPresenter.Refreshable { closeAfterRefresh(this) }
                            )
                        )
                    }

                    else -> {
                        applyState(action = destination)
                    }
                }
            }

            is Banner.BannerAction.StartQuestionnaire -> {
                // Questionnaire requests are not handled here; they go to the parent as the
                // pending result, and ContainerViewModel opens the result flow for them.
                applyState(
                    action = Destination.Questionnaire(
                        productId = action.productId,
                        questionnaireType = action.questionnaireType,
                    )
                )
            }
            is Banner.BannerAction.Dismiss -> onDismiss()
            else -> throw UnsupportedOperationException(bk_2.a(46010) + action)
        }
    }

    /** [finishWithRefresh] is how this screen closes when the in-app message host asks. */
    override fun close() = finishWithRefresh()

    /**
     * Calls the refresher before detaching; with no refresher this just detaches.
     */
    fun finishWithRefresh() {
        refresher?.refresh()
        detach()
    }

    /**
     * Maps each supported banner destination to a flow Destination. Both binding-flow values
     * assume a logged-in user and differ only in isRetry. Any other banner destination yields
     * null, which handleFlowAction passes to applyState.
     */
    private fun Banner.Destination.toFlowState(): Destination? {
        return when (this) {
            Banner.Destination.ONBOARDING -> Destination.AccessCode(Instruction.ClearInstruction)
            Banner.Destination.FULL_BINDING_FLOW -> Destination.Retry(isRetry = false, isLoggedInUser = true)
            Banner.Destination.FULL_BINDING_FLOW_RETRY -> Destination.Retry(
                isRetry = true,
                isLoggedInUser = true
            )

            Banner.Destination.REJECTED_PAYMENT -> Destination.Exit
            Banner.Destination.INSUFFICIENT_BALANCE_PAYMENT -> Destination.Help
            Banner.Destination.CDD_PRIVATE_OUTREACH -> Destination.Splash
            Banner.Destination.DOWNLOADS -> Destination.MoreMenu(Destination.MoreMenuDestination.MoreMenuNone)
            else -> null
        }
    }

    /**
     * Pops the current back stack entry, if a nav controller is available, before detaching.
     */
    override fun onDismiss() {
        getNavControllerOrNull()?.popBackStack()
        detach()
    }

    /**
     * If the new child already carries a pending result when it is added, that result is adopted
     * at once and this node detaches with it.
     */
    override fun addChild(child: ScreenNode) {
        super.addChild(child)
        if (child is ResultHolder) child.pendingResult?.let(this::applyState)
    }


    /**
     * MESSAGE opens MessageScreen, while SHOUT, HALT, WHISPER and UNKNOWN open AlertScreen; any
     * other category navigates nowhere. Navigation is skipped when no nav controller is available.
     */
    override fun attach(host: NavigationHost) {
        super.attach(host)
        when (flowState.category) {
            MessageType.MESSAGE -> getNavControllerOrNull()?.let { controller ->
                controller.navigateToScreen(
                    screen = this,
                    definition = MessageScreen
                )
            }

            MessageType.SHOUT,
            MessageType.HALT,
            MessageType.WHISPER,
            MessageType.UNKNOWN -> {
                getNavControllerOrNull()?.let { controller ->
                    controller.navigateToScreen(
                        screen = this,
                        definition = AlertScreen
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Builds the AlertViewModel for the screens opened in attach, with this node as its callbacks
     * and flowState as its notification. Any requested class that AlertViewModel cannot be
     * assigned to is rejected with an IllegalArgumentException naming the class.
     */
    override fun <T : ViewModel> create(cls: Class<T>): T {
        require(value = cls.isAssignableFrom(AlertViewModel::class.java)) {
            bk_2.a(46017) + cls.simpleName
        }
        // The cast is unchecked, but the require above ensures that AlertViewModel is a subtype of
        // the requested class.
        @Suppress("UNCHECKED_CAST")
        return AlertViewModel(
            resources = AppNameProvider(context = activity),
            callbacks = this,
            notification = flowState,
        ) as T
    }

    /**
     * Refresh requested through the alert callbacks; unlike finishWithRefresh, this keeps the
     * screen attached.
     */
    override fun refresh() {
        refresher?.refresh()
    }

    /**
     * HALT notifications cannot be backed out of: the task moves to the background and this node
     * stays attached. Every other category pops the entry and detaches.
     */
    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        when (flowState.category) {
            MessageType.HALT -> {
                activity.moveTaskToBack(/* nonRoot = */ true)
            }

            else -> {
                getNavControllerOrNull()?.popBackStack()
                detach()
            }
        }
    }

    /**
     * Opens the URI in a PDF document viewer with a titled toolbar and a close button, wrapped in
     * a nested navigator child.
     */
    override fun openUri(
        uri: URI,
        title: String?
    ) {
        addChild(
            child = NestedNavigator.create(
                FileChooserDelegate(
                    activity = activity,
                    uri = uri,
                    dialogConfig = DialogConfig.PlainDialogConfig(
                        iconRes = LayoutIds3.documentViewer,
                        message = ToolbarConfig.TitledConfig(
                            title = title,
                            backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE,
                        )
                    ),
                    documentType = DocumentViewModel.DocumentType.PDF,
                )
            )
        )
    }

    /**
     * Adds a nested viewer child for the URI, like openUri but with the standard dialog config, no
     * title and no document type passed.
     */
    override fun closeUri(uri: URI) {
        addChild(
            child = NestedNavigator.create(
                FileChooserDelegate(
                    activity = activity,
                    uri = uri,
                    dialogConfig = DialogConfig.StandardDialogConfig(iconRes = LayoutIds3.documentViewer),
                )
            )
        )
    }
}
