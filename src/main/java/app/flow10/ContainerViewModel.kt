/*
 * Hosts the message list and turns a selected notification into an ActionFlowViewModel child,
 * acting as that flow's Refresher so the list reloads after the flow closes. When a child is added
 * with a pending result, questionnaires open a ResultFlowScreen, destinations the Filter accepts
 * are dropped, and anything else becomes this node's own pending result before it detaches. The
 * list's listener is set in attach and cleared in detach, and pendingId feeds the list's query. On
 * attach, and on start unless settings is already showing or on the back stack, it navigates to
 * the settings route.
 */
package app.flow10

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.alert2.MessageListViewModel
import app.banking.session.HomeFlowController
import app.banking.session.LifecycleListener
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.banner.Notification
import app.consent2.ResultFlowScreen
import app.data2.Destination
import app.domain.QuestionnaireType
import app.navigation13.findGraph
import app.navigation13.isCurrentRoute
import app.navigation13.isOnBackStack
import app.navigation13.navigateTo
import app.navigation2.Filter
import app.navigation3.SettingsNavGraph

/**
 * pendingId is the query pushed into detailsViewModel; state holds the pending result for the
 * parent.
 */
internal class ContainerViewModel(
    private val repository: Filter,
    private val activity: Activity,
    private var pendingId: String?,
    private val detailsViewModel: MessageListViewModel,
    private var state: Destination? = null
) : ScreenNode(), ResultHolder, LifecycleListener,
    MessageListViewModel.Listener, ActionFlowViewModel.Refresher {

    override fun getPendingResult(): Destination? = state

    override fun setPendingResult(result: Destination?) {
        state = result
    }

    private fun applyState(destination: Destination?) {
        state = destination
        detach()
    }

    /**
     * Only one flow runs at a time: a selection is ignored while any child is present.
     */
    override fun onMessageSelected(notification: Notification) {
        if (children.isNotEmpty()) return
        val flowViewModel = ActionFlowViewModel(
            activity = activity,
            flowState = notification,
            refresher = this
        )
        addChild(child = NestedNavigator.create(flowViewModel))
    }

    override fun addChild(child: ScreenNode) {
        super.addChild(child)
        // Children without a result, or whose result is null, are simply added.
        val result = child as? ResultHolder ?: return
        val state = result.pendingResult ?: return
        when {
            state is Destination.Questionnaire -> {
                addChild(
                    child = NestedNavigator.create(
                        ResultFlowScreen(
                            activity = activity,
                            listener = object : ResultFlowScreen.ResultListener {
                                // A successful questionnaire reloads the message list; cancelling
                                // does nothing.
                                override fun onSuccess() = refresh()

                                override fun onCancel() = Unit
                            },
                            productId = state.productId,
                            questionnaireType = QuestionnaireType.INVESTMENT_APPROPRIATENESS_TEST,
                        )
                    )
                )
            }

            // Destinations the repository filter accepts are consumed without detaching this node.
            repository.accept(state) -> Unit
            else -> applyState(state)
        }
    }

    /**
     * Re-applies the current query and clears the children first. The settings route is then
     * navigated to only when it is neither on the back stack nor the current route.
     */
    override fun onStart() {

        detailsViewModel.query = pendingId

        dismissChildren()

        val isOnSettingsScreen =
            getNavControllerOrNull()?.isOnBackStack(
                routeBase = SettingsNavGraph.SettingsRouteBase.SettingsRoute,
                queryParams = false
            ) ?: false

        val isSystemBackOrUpTap =
            getNavControllerOrNull()?.isCurrentRoute(
                route = SettingsNavGraph.SettingsRouteBase.SettingsRoute
            ) ?: false

        if (!isOnSettingsScreen && !isSystemBackOrUpTap) {
            onStop()
        }
    }

    /**
     * Navigates to settings, popping every entry above the graph's start destination while keeping
     * the graph itself, because inclusive is false.
     */
    override fun onStop() {
        getNavControllerOrNull()?.let { controller ->
            controller.navigateTo(
                screenNode = this,
                route = SettingsNavGraph.SettingsRouteBase.SettingsRoute,
                null,
                builder = {
                    popUpTo(
                        controller.graph.id
                    ) {
                        inclusive = false
                    }
                }
            )
        }
    }

    /**
     * The listener and query are set before super.attach, and navigation to settings follows it.
     */
    override fun attach(host: NavigationHost) {
        detailsViewModel.setListener(listener = this)
        setPendingId(id = pendingId)
        super.attach(host)
        onStop()
    }

    override fun detach() {
        super.detach()
        detailsViewModel.setListener(listener = null)
    }

    override fun <T : ViewModel> create(cls: Class<T>): T {
        // Always hands out the home flow's MessageListViewModel, whatever class was requested
        val graph = findGraph(this)
        // first throws NoSuchElementException if the graph has no HomeFlowController child.
        val flowController =
            graph.children.first { child -> child is HomeFlowController }
        val controller = flowController.create(MessageListViewModel::class.java)
        return (controller as MessageListViewModel)
            .apply { setListener(listener = this@ContainerViewModel) }
                as T
    }

    /**
     * Dismissal clears the pending id, which also clears the list query.
     */
    override fun onDismiss() {
        setPendingId(id = null)
    }

    override fun refresh() {
        detailsViewModel.refresh()
    }

    /**
     * Keeps the stored id and the list's query in step.
     */
    fun setPendingId(id: String?) {
        pendingId = id
        detailsViewModel.query = id
    }
}
