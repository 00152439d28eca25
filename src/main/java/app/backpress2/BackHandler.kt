package app.backpress2

import androidx.activity.OnBackPressedCallback
import app.banking.session.BackPressHandler as BackPressReceiver
import app.navigation.base.NavRoute

/**
 * A screen node that takes back presses from the activity's dispatcher and keeps, per route, the
 * [BackCallback] to run for them ([BackPressHandler] is the plain implementation that hosts
 * delegate to).
 *
 * Hosts and their callers name the two operations in many ways. Each operation is therefore one
 * chain of members: every default hands on to the next name and the last one back to the first,
 * so an implementor overrides any one name of a chain and every other name reaches it.
 */
interface BackHandler : BackPressReceiver {
    // Hands a back press from the dispatcher to the node.
    override fun addBackPressedCallback(callback: OnBackPressedCallback): Unit = onBackPressed(callback)
    fun onBackPressed(callback: OnBackPressedCallback): Unit = addBackCallback(callback)
    fun addBackCallback(callback: OnBackPressedCallback): Unit = addBackPressCallback(callback)
    fun addBackPressCallback(callback: OnBackPressedCallback): Unit = registerBackCallback(callback)
    fun registerBackCallback(callback: OnBackPressedCallback): Unit = registerBackPressedCallback(callback)
    fun registerBackPressedCallback(callback: OnBackPressedCallback): Unit = addBackPressedCallback(callback)

    // Registers the action run on back for [route].
    fun registerAction(route: NavRoute, callback: BackCallback): Unit = register(route, callback)
    fun register(route: NavRoute, callback: BackCallback): Unit = addResultCallback(route, callback)
    fun addResultCallback(route: NavRoute, callback: BackCallback): Unit = attachObserver(route, callback)
    fun attachObserver(route: NavRoute, callback: BackCallback): Unit = attachScreen(route, callback)
    fun attachScreen(route: NavRoute, callback: BackCallback): Unit = bindAction(route, callback)
    fun bindAction(route: NavRoute, callback: BackCallback): Unit = bindDestination(route, callback)
    fun bindDestination(route: NavRoute, callback: BackCallback): Unit = bindEvent(route, callback)
    fun bindEvent(route: NavRoute, callback: BackCallback): Unit = bindExportAction(route, callback)
    fun bindExportAction(route: NavRoute, callback: BackCallback): Unit = handleResult(route, callback)
    fun handleResult(route: NavRoute, callback: BackCallback): Unit = navigateTo(route, callback)
    fun navigateTo(route: NavRoute, callback: BackCallback): Unit = observeEvents(route, callback)
    fun observeEvents(route: NavRoute, callback: BackCallback): Unit = observeFlow(route, callback)
    fun observeFlow(route: NavRoute, callback: BackCallback): Unit = registerBackAction(route, callback)
    fun registerBackAction(route: NavRoute, callback: BackCallback): Unit = registerCallback(route, callback)
    fun registerCallback(route: NavRoute, callback: BackCallback): Unit = registerEvent(route, callback)
    fun registerEvent(route: NavRoute, callback: BackCallback): Unit = registerHandler(route, callback)
    fun registerHandler(route: NavRoute, callback: BackCallback): Unit = registerNavigation(route, callback)
    fun registerNavigation(route: NavRoute, callback: BackCallback): Unit = registerObserver(route, callback)
    fun registerObserver(route: NavRoute, callback: BackCallback): Unit = registerRequest(route, callback)
    fun registerRequest(route: NavRoute, callback: BackCallback): Unit = registerResultHandler(route, callback)
    fun registerResultHandler(route: NavRoute, callback: BackCallback): Unit = registerRoute(route, callback)
    fun registerRoute(route: NavRoute, callback: BackCallback): Unit = registerTarget(route, callback)
    fun registerTarget(route: NavRoute, callback: BackCallback): Unit = sendEvent(route, callback)
    fun sendEvent(route: NavRoute, callback: BackCallback): Unit = setContent(route, callback)
    fun setContent(route: NavRoute, callback: BackCallback): Unit = setPendingRoute(route, callback)
    fun setPendingRoute(route: NavRoute, callback: BackCallback): Unit = setupEvents(route, callback)
    fun setupEvents(route: NavRoute, callback: BackCallback): Unit = showSection(route, callback)
    fun showSection(route: NavRoute, callback: BackCallback): Unit = subscribe(route, callback)
    fun subscribe(route: NavRoute, callback: BackCallback): Unit = attachAction(route, callback)
    fun attachAction(route: NavRoute, callback: BackCallback): Unit = registerAction(route, callback)
}
