/*
 * Runs a contact-section flow as a screen node. On attach it registers a back guard for a
 * dismissible route and navigates there, and it then acts as the factory for its list and account
 * view models. Selecting a section stores it as the argument for the next AccountViewModel and
 * navigates to the primary or fallback section screen. The auto-select path sets pendingPop, so
 * closing the account screen then also closes this node. Back presses and action registrations go
 * to a BackPressHandler delegate, and results go to the AccountViewModel held in callback.
 */
package app.navigation18

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.alert.SettingsItem
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.callback.AccountViewModel
import app.callback.ListViewModel
import app.callback.ResultListener
import app.inapp.InAppMessageHost
import app.inapp.QuestionnaireLauncher
import app.model.contact.ContactSection
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.result.Result2
import app.screens2.DismissibleScreen
import app.screens2.FallbackSectionScreen
import app.screens2.PrimarySectionScreen
import app.strings.StringIds
import app.strings.StringLookup
import app.ui6.Refreshable
import brisabex.ProfileMapper

class ScreenNavigator(val activity: Activity) : ScreenNode(),
    ListViewModel.Callbacks,
    AccountViewModel.ActionHost,
    ResultListener,
    InAppMessageHost.CloseListener,
    BackHandler {

    private val delegate = BackPressHandler()
    /**
     * Holds the AccountViewModel built in create. It is cleared when that model is destroyed or
     * the guard fires, so onResult drops any results after that.
     */
    private var callback: ResultListener? = null
    /**
     * Must be set by onSelect or onAutoSelect before an AccountViewModel is created, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var routeArgs: ContactSection

    // Set when the section was opened via showSectionOnce; closing the account screen then closes this node as well
    var pendingPop = false
        private set
    /**
     * Set only when create builds a ListViewModel, so calling close before that throws.
     */
    private lateinit var dataSource: Refreshable

    private fun popBackStackAndClose() {
        navControllerOrNull?.popBackStack()
        dismiss()
    }

    override fun onResult(result: Result2) {
        callback?.onResult(result)
    }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        delegate.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, backCallback: BackCallback) {
        delegate.registerAction(route, backCallback)
    }

    /**
     * Pops the top destination for any model. A list model then dismisses the whole node. An
     * account model drops the result listener and, if it was opened by auto-select, pops and
     * closes as well.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        navControllerOrNull?.popBackStack()
        when (model) {
            is ListViewModel -> dismiss()
            is AccountViewModel -> {
                callback = null
                if (pendingPop) popBackStackAndClose()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(ListViewModel::class.java) ->
            ListViewModel(this).also { dataSource = it }

        modelClass.isAssignableFrom(AccountViewModel::class.java) ->
            AccountViewModel(routeArgs, this).also { callback = it }

        else -> super.create(modelClass)
    } as T

    override fun createCommand(label: String, title: String, description: String?, entry: ContactSection.ContactEntry): (() -> Unit)? {
        // Returns no command when the entry's method has no info type. Otherwise each run of the
        // command adds a new QuestionnaireLauncher child, and its url falls back to a looked-up
        // string when the entry has no target.
        val infoType = ProfileMapper.toInfoType(entry.method) ?: return null
        return {
            addChild(
                QuestionnaireLauncher(
                    activity = activity,
                    screen = this,
                    session = infoType,
                    label,
                    sessionTag = null,
                    url = entry.target?.value ?: StringLookup.lookup(38852),
                    fallbackUrl = activity.getString(StringIds.loading_message),
                    config = SettingsItem.SwitchItem(title = title, description = description)
                )
            )
        }
    }

    override fun close() {
        dataSource.refresh()
    }

    override fun onSelect(section: ContactSection) {
        routeArgs = section
        // Clearing the flag means closing the account screen after a manual pick keeps this node
        // open.
        pendingPop = false
        navControllerOrNull?.let {
            NavigationUtils.navigate(it, this, PrimarySectionScreen)
        }
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        val route = DismissibleScreen
        // Its onMatch repeats the AccountViewModel branch of onViewModelDestroyed, so leaving by
        // the guard and destroying the model end the same way.
        val guard = NavigationGuard.PopAndNotifyGuard(
            this::navController,
            this,
            onMatch = {
                navControllerOrNull?.popBackStack()
                callback = null
                if (pendingPop) popBackStackAndClose()
            }
        )
        // The guard is registered before navigating, so it is in place when the route is shown.
        registerAction(route, guard)
        navControllerOrNull?.let { NavigationUtils.navigate(it, this, route) }
    }

    override fun onAutoSelect(section: ContactSection) {
        // Ignored while an auto-select is already pending, so repeated calls neither replace
        // routeArgs nor navigate again.
        if (!pendingPop) {
            routeArgs = section
            pendingPop = true
            navControllerOrNull?.let {
                NavigationUtils.navigate(it, this, FallbackSectionScreen)
            }
        }
    }
}
