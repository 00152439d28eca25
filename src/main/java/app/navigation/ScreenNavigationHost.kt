package app.navigation

import analytics.source.AccessibilityState
import android.app.Activity
import androidx.lifecycle.ViewModel
import app.account3.PayeeLookup
import app.account6.Account
import app.account6.AccountConfig
import app.account6.Amount
import app.accounts2.AccountsViewModel
import app.accounts2.Selection
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.config.ResourceLabelFactory
import app.consent2.AccountInfoFlow
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.finance.Resource
import app.host.HostScreen
import app.navigation13.navigateTo
import app.navigation27.ActivityFlowHost
import app.navigation3.ExtraFragmentDestinations
import app.settings.SettingsLoader
import app.strings.LayoutIds3
import app.strings.StringDecoder
import java.net.URI
import java.util.Locale

/**
 * Accounts navigation host managing [AccountsViewModel].
 *
 * Opens the sub-screens requested by the accounts screen.
 */
class ScreenNavigationHost(
    private val activity: Activity,
    private val config: Account,
    private val locale: Locale,
    private val strings: AccountConfig = ResourceLabelFactory.buildLabel(activity.resources),
) : ScreenNode(), AccountsViewModel.AccountsActions {

    /**
     * Opens the search screen for a selected account.
     */
    override fun navigateToDetails(account: Account?) {
        // The search host gets the selected account, not this host's config, and no initial query.
        // Without a selected account nothing opens.
        addChild(NestedNavigator.create(SearchNavigationHost(activity, account ?: return, locale)))
    }

    /**
     * Opens [uri] in a dialog.
     */
    override fun openUri(uri: URI) {
        addChild(
            NestedNavigator.create(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.StandardDialogConfig(LayoutIds3.documentTitle),
                ),
            ),
        )
    }

    /**
     * Opens the account info flow for [list].
     */
    @Suppress("UNCHECKED_CAST")
    override fun saveItems(list: List<Selection>) {
        addChild(AccountInfoFlow(activity, config, list as List<Resource>))
    }

    /**
     * Opens the session screen for [account] and [name].
     */
    override fun renameAccount(account: Account?, name: String) {
        // The name is passed as the session key of the new host; without an account nothing opens.
        addChild(ActivityNavigationHost(activity, account ?: return, name))
    }

    /**
     * Dismisses this host.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        // Because detach is overridden below, destroying the view model also pops the back
        // stack.
        detach()
    }

    /**
     * Opens a [HostScreen] for [payee].
     */
    override fun shareExport(payee: PayeeLookup?) {
        // The HostScreen is opened with no account reference.
        addChild(NestedNavigator.create(HostScreen(activity, null, payee)))
    }

    /**
     * Pops the back stack before dismissing.
     */
    override fun detach() {
        // Every detach call on this host pops first, including the one from
        // onViewModelDestroyed. With no controller only the dismissal happens.
        navControllerOrNull?.popBackStack()
        super.detach()
    }

    /**
     * Creates [AccountsViewModel] when requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AccountsViewModel::class.java)) {
            // The setting is read each time the view model is created, not once per host.
            val isEnabled = SettingsLoader.load(activity).settings.value.enabled
            return AccountsViewModel(
                actions = this,
                account = config,
                editable = isEnabled,
                savedState = navControllerOrNull?.currentBackStackEntry?.savedStateHandle,
                exportMapper = strings,
                accessibilityState = AccessibilityState(requireActivity()),
            ) as T
        } else {
            // Any class that is not AccountsViewModel or one of its supertypes is rejected.
            throw IllegalArgumentException(StringDecoder.decode(9293) + modelClass.simpleName)
        }
    }

    /**
     * Opens the activity flow for [title] and [amount].
     */
    override fun updateTitle(title: String, amount: Amount?) {
        addChild(ActivityFlowHost(activity, config.id(), title, amount))
    }

    /**
     * Opens a [HostScreen] for [account].
     */
    override fun persistAccount(account: Account?) {
        addChild(NestedNavigator.create(HostScreen(activity, account?.reference())))
    }

    /**
     * Navigates to this host's route when attached.
     */
    override fun attach(host: NavigationHost) {
        // Navigation to the route only happens once super.attach has run and a controller is
        // available.
        super.attach(host)
        navControllerOrNull?.let {
            it.navigateTo(
                this,
                ExtraFragmentDestinations.ExtraDestinationRoute.ExtraRouteDelta,
            )
        }
    }
}
