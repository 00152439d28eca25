/*
 * Drives a message dialog: builds the shown notification, tracks its views and button clicks,
 * marks it read and routes button actions to the host through Callbacks. Analytics go to whichever
 * tracker updateController picked from the category, so onShow is expected before clicks are
 * tracked. isLoading covers the mark-as-read request, while state carries the loading and error
 * flags of submit. Results are reported back by refresh and onDismiss.
 */
package app.alert2

import analytics.tracking.ScreenAnalyticsTracker as AnalyticsTracker
import analytics.tracking.HaltController
import analytics.tracking.IdleController
import analytics.tracking.ShoutController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banner.Banner
import app.banner.DialogStatus
import app.banner.MessageType
import app.banner.Notification
import app.flows3.ByKeyFlows
import app.flows3.ByMessageFlows
import app.logging.AppLog
import app.paywall.AppNameProvider
import app.ui6.UriHandler
import app.strings.bk_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AlertViewModel(
    private val resources: AppNameProvider,
    private val callbacks: Callbacks,
    notification: Notification,
    private val requester: ByMessageFlows = ByMessageFlows(),
    private val source: ByKeyFlows = ByKeyFlows(),
    private var controller: AnalyticsTracker = IdleController,
) : ViewModel() {
    private val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = this.loadingFlow.asStateFlow()
    private val stateFlow: MutableStateFlow<DialogState> = MutableStateFlow<DialogState>(DialogState())
    val state: StateFlow<DialogState> = this.stateFlow
    /**
     * SHOUT and HALT dialogs with no actions get one primary Dismiss button titled with the app
     * name, so they can always be closed. Dialogs that already have actions, and other categories,
     * are kept as given.
     */
    val dialog: Notification = run {
        if (notification.category == MessageType.SHOUT || notification.category == MessageType.HALT) {
            notification.copy(
                actions = notification.actions.ifEmpty {
                    listOf(
                        Banner(
                            type = Banner.BannerAction.Dismiss,
                            title = resources.getAppName(),
                            bk_2.a(21485),
                            appearance = Banner.ButtonStyle.PRIMARY_BUTTON,
                        )
                    )
                }
            )
        } else {
            notification
        }
    }

    // Whether the dialog counts as read as soon as it is shown.
    private fun canConfirm(): Boolean =
        when (this.dialog.markAsReadStrategy) {
            DialogStatus.SHOWN_IN_VIEW, DialogStatus.EXPANDED -> true
            // For example, a dialog whose only buttons have unsupported types has nothing to
            // invoke, so it is marked read as soon as it is shown.
            DialogStatus.PRIMARY_ACTION_INVOKED -> this.dialog.actions.none { it.type.isSupported }
            else -> false
        }

    fun onShow() {
        this.updateController()
        if (this.canConfirm()) {
            this.performRequest()
        }
    }

    private fun updateController() {
        // Replaces the default IdleController given at construction, so view and click events go
        // to the tracker for this category.
        this.controller = when (this.dialog.category) {
            MessageType.SHOUT -> ShoutController
            MessageType.HALT -> HaltController
            else -> IdleController
        }
        this.controller.trackView()
    }

    fun dismiss() {
        this.callbacks.onDismiss()
    }

    fun performRequest(onSuccess: (() -> Any?)? = null) {
        // An already-read dialog skips the request and the loading flag, and runs onSuccess at
        // once.
        if (this.dialog.read) {
            onSuccess?.invoke()
        } else {
            this.loadingFlow.value = true
            this.requester.observeMessage(this.dialog.id)
                .onEach {
                    this@AlertViewModel.callbacks.refresh()
                    onSuccess?.invoke()
                }
                .catch { err ->
                    AppLog.e(err)
                    this@AlertViewModel.callbacks.refresh()
                    onSuccess?.invoke()
                }
                .launchIn(this.viewModelScope)
                .invokeOnCompletion { this@AlertViewModel.loadingFlow.value = false }
        }
    }

    fun clearError() {
        this.stateFlow.value = this.stateFlow.value.copy(
            loading = false,
            error = null
        )
    }

    /**
     * Does not set loading itself. onConfirmed raises the flag, and the handlers below lower it.
     */
    fun submit() {
        this.source.observeByKey(this.dialog.id)
            .onEach {
                this@AlertViewModel.stateFlow.value = this@AlertViewModel.stateFlow.value.copy(
                    loading = false
                )
                this@AlertViewModel.callbacks.refresh()
                // On success the dialog refreshes its data and then closes.
                this@AlertViewModel.callbacks.onDismiss()
            }
            .catch { err ->
                this@AlertViewModel.stateFlow.value = this@AlertViewModel.stateFlow.value.copy(
                    loading = false,
                    error = err
                )
            }
            .launchIn(this.viewModelScope)
    }

    fun onConfirmed() {
        this.controller.trackDeleteClick()
        this.stateFlow.value = this.stateFlow.value.copy(
            loading = true
        )
    }

    fun onAction(banner: Banner) {
        this.trackButton(banner)
        // Under this strategy, a primary button is handled only after the read request finishes or
        // fails. Other buttons act at once.
        if (this.dialog.markAsReadStrategy == DialogStatus.PRIMARY_ACTION_INVOKED
            && banner.appearance == Banner.ButtonStyle.PRIMARY_BUTTON
        ) {
            this.performRequest {
                this@AlertViewModel.handleAction(banner)
            }
        } else {
            this.handleAction(banner)
        }
    }

    private fun handleAction(banner: Banner) {
        when (val type = banner.type) {
            is Banner.BannerAction.OpenUrl -> this.callbacks.openUri(type.url, null)
            is Banner.BannerAction.OpenExternalUrl -> this.callbacks.closeUri(type.url)
            else -> this.callbacks.showMessage(banner.type, banner.title)
        }
    }

    private fun trackButton(banner: Banner) {
        // Unsupported types count as default clicks whatever their style. Primary and secondary
        // buttons share one action event, and other styles are not tracked.
        if (!banner.type.isSupported) {
            this.controller.trackDefaultClick()
        } else {
            when (banner.appearance) {
                Banner.ButtonStyle.PRIMARY_BUTTON -> this.controller.trackActionClick()
                Banner.ButtonStyle.SECONDARY_BUTTON -> this.controller.trackActionClick()
                Banner.ButtonStyle.LINK -> this.controller.trackLinkClick()
                else -> Unit
            }
        }
    }

    /**
     * The openUri and closeUri calls in handleAction come through UriHandler.
     */
    interface Callbacks : UriHandler {
        fun onDismiss()

        fun refresh()

        fun showMessage(type: Banner.BannerAction, title: String?)
    }
}
