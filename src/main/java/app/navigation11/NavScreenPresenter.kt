/*
 * Drives a payee-picking flow inside a navigation graph and builds its two view models. attach
 * registers a back-press result handler for the picker route, then opens the picker. When an entry
 * is picked in the list view model, onValueChanged keeps the invoice in pendingModel and opens the
 * detail route. create then builds the detail view model from that invoice. onResultConfirmed
 * writes a flag into the picker entry's saved state and pops back, and reload refreshes the owner
 * and dismisses this node.
 */
package app.navigation11

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account3.PayeeLookup
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.config.ResourceLabelFactory
import app.host.HostScreen
import invoices.Invoice
import app.nav.screens3.NavRegistrar.Destinations
import app.navigation.base.NavRoute
import app.navigation13.navigateTo
import app.recipients.PayeeListViewModel
import app.recipients.PayeeViewModel
import app.strings.StringLookup

class NavScreenPresenter(
    private val activity: Activity,
    private val refresher: Refreshable
) : ScreenNode(), BackHandler, PayeeListViewModel.ListNavigator, PayeeViewModel.DetailNavigator {

    fun interface Refreshable {

        fun refresh()
    }

    private val spec = ResourceLabelFactory.buildLabel(
        resources = activity.resources
    )

    /**
     * Holds back callbacks and result handlers for this node; addBackPressedCallback and
     * registerResultHandler only forward to it.
     */
    private val backHandler = BackPressHandler()

    /**
     * Set by onValueChanged before navigating to the detail route; create throws if the detail
     * view model is requested while this is still null.
     */
    private var pendingModel: Invoice? = null

    /**
     * The flag goes on the picker's back-stack entry, which becomes current after the following
     * pop, so the picker can read it there.
     */
    override fun onResultConfirmed() {
        navControllerOrNull?.getBackStackEntry(
            route = Destinations.PICKER.route
        )?.savedStateHandle?.set(
            key = StringLookup.get(36093),
            value = true
        )
        navControllerOrNull?.popBackStack()
    }

    override fun addBackPressedCallback(
        onBackPressedCallback: OnBackPressedCallback
    ) {
        backHandler.addBackPressedCallback(
            onBackPressedCallback
        )
    }

    override fun registerResultHandler(
        target: NavRoute,
        callback: BackCallback
    ) {
        backHandler.registerResultHandler(
            target,
            callback
        )
    }

    override fun onViewModelDestroyed(model: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    /**
     * The unchecked cast to T holds because each branch builds exactly the class that matched
     * isAssignableFrom; any other class throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(
            PayeeListViewModel::class.java
        ) -> PayeeListViewModel(
            listNavigator = this,
            mapper = spec,
            savedState = navControllerOrNull?.currentBackStackEntry?.savedStateHandle
        )

        modelClass.isAssignableFrom(
            PayeeViewModel::class.java
        ) -> PayeeViewModel(
            navigator = this,
            payee = pendingModel ?: throw IllegalArgumentException(
                StringLookup.get(36100)
            ),
            mapper = spec,
            savedState = navControllerOrNull?.currentBackStackEntry?.savedStateHandle,
            resultKey = StringLookup.get(36099)
        )

        else -> throw IllegalArgumentException(
            StringLookup.get(36101) + modelClass.simpleName
        )
    } as T

    override fun reload() {
        refresher.refresh()
        dismiss()
    }

    override fun onValueChanged(
        source: ViewModel,
        data: Any?
    ) {
        if (source is PayeeListViewModel) {
            // This cast throws if the list view model reports null or non-Invoice data; values
            // from any other source are ignored.
            pendingModel = data as Invoice
            navControllerOrNull?.navigateTo(
                screenNode = this,
                route = Destinations.DETAIL
            )
        }
    }

    override fun attach(
        host: NavigationHost?
    ) {
        super.attach(
            host
        )
        // The guard gets navController and reload as references, so it reads the controller when
        // it fires rather than at attach time.
        registerResultHandler(
            target = Destinations.PICKER,
            callback = NavigationGuard.PopIfRouteGuard(
                this::navController,
                this::reload
            )
        )
        navControllerOrNull?.navigateTo(
            screenNode = this,
            route = Destinations.PICKER
        )
    }

    override fun deliverResult(
        payee: PayeeLookup
    ) {
        addChild(
            child = NestedNavigator.create(
                HostScreen(activity, null, payee)
            )
        )
    }
}
