/*
 * Hosts the sell-position flow as a nested ScreenNode. attach() builds one LocalizedPrice request
 * and one ListingFormState, then opens the sell form on the secondary list route. The Home,
 * SellSimulation and Listing view models all receive that same request and form-state object.
 * View-model callbacks move between the list, detail, search and settings routes. The node
 * detaches when a HomeViewModel is destroyed or a LinkViewModel attaches. create() depends on
 * attach() having run, because its branches read the lateinit fields.
 */
package app.fund.flow

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.domain.CatalogItem
import app.domain.LocalizedPrice
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.finance.Code
import app.home.HomeViewModel
import app.home.LinkViewModel
import app.home.ListingFormState
import app.home.ListingViewModel
import app.home.SellSimulationViewModel
import app.locale.LocaleManager
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation4.SecondaryNavGraph
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.strings.StringLookup
import java.net.URI

class PositionFlowHost(
    private val activity: Activity,
    private val accountId: String,
    private val positionId: String,
    private val investmentConfig: CatalogItem
) : ScreenNode(), BackHandler, HomeViewModel.Host, SellSimulationViewModel.SellSimulationView, ListingViewModel.Navigator, LinkViewModel.LinkView, BaseHost {

    /**
     * Built once per attach() from the constructor arguments and investmentConfig. Every model
     * except LinkViewModel receives it.
     */
    private lateinit var positionRequest: LocalizedPrice
    /**
     * Replaced by a new ListingFormState on each attach(). Models created after that receive the
     * new instance.
     */
    lateinit var viewState: ListingFormState

    private val backPressDispatcher = BackPressHandler()
    private val navigationDelegate = BasePresenter()

    /**
     * Opens the settings route with its own pop-and-notify guard, the same as the sell form.
     */
    override fun onChartTapped() {
        openChart()
    }

    /**
     * Moves to the search route. No back guard is registered for it.
     */
    override fun notifyUpdated() {
        openCalendar()
    }

    override fun addBackPressCallback(callback: OnBackPressedCallback) {
        backPressDispatcher.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backPressDispatcher.registerAction(route, callback)
    }

    override fun handleUri(uri: URI?) {
        navigationDelegate.handleUri(uri)
    }

    /**
     * Despite the name, this navigates to the detail route. It does not detach.
     */
    override fun close() {
        openQuoteView()
    }

    override fun onViewModelDestroyed(model: ViewModel) {
        // The pop happens for every model. detach follows only for HomeViewModel.
        val controller = navControllerOrNull
        controller?.popBackStack()
        when (model) {
            is HomeViewModel ->
                detach()
        }
    }

    override fun showScreen(
        title: Int,
        options: List<Any>,
        info: ScreenInfoHelper.ScreenInfo,
        actions: List<Any>?
    ) {
        navigationDelegate.showScreen(title, options, info, actions)
    }

    override fun onAttach(model: ViewModel) {
        // Only a LinkViewModel attaching triggers detach; other models are ignored.
        when (model) {
            is LinkViewModel ->
                detach()
        }
    }

    fun registerListener(node: ScreenNode) {
        navigationDelegate.setView(node)
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        registerListener(this)
        // Each nullable catalog field has a fallback: a null description becomes a looked-up
        // default, a null ratio falls back to weight, and a null end falls back to start. The
        // feature flag is evaluated once here, so the request keeps the value it had at attach
        // time.
        positionRequest = LocalizedPrice(
            accountId,
            positionId,
            investmentConfig.name,
            investmentConfig.description ?: StringLookup.lookup(41372),
            investmentConfig.ratio ?: investmentConfig.weight,
            Code.of(StringLookup.lookup(41373)),
            LocaleManager.provider(activity).locale,
            investmentConfig.end ?: investmentConfig.start,
            FeatureRegistry.evaluate(ProductFeature.INVESTMENT_ALWAYS_SELL_USING_QUANTITY)
        )
        viewState = ListingFormState()
        // The sell form opens only after both fields are set, because models created on that route
        // read positionRequest and viewState.
        openSellForm()
    }

    /**
     * This and openChart are the only navigations that register a PopAndNotifyGuard. openQuoteView
     * and openCalendar register none.
     */
    private fun openSellForm() {
        val route = SecondaryNavGraph.SecondaryRoute.ListRoute.instance
        registerAction(route, NavigationGuard.PopAndNotifyGuard(
            {
                navController
            },
            this
        ))
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                route
            )
        }
    }

    private fun openQuoteView() {
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                SecondaryNavGraph.SecondaryRoute.DetailRoute.instance
            )
        }
    }

    private fun openCalendar() {
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                SecondaryNavGraph.SecondaryRoute.SearchRoute.instance
            )
        }
    }

    private fun openChart() {
        val route = SecondaryNavGraph.SecondaryRoute.SettingsRoute.instance
        registerAction(route, NavigationGuard.PopAndNotifyGuard(
            {
                navController
            },
            this
        ))
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                route
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    /**
     * Matching uses isAssignableFrom, so a request for a supertype shared by several models
     * resolves to the first branch that fits. Unknown classes throw, with the class's simple name
     * appended to the looked-up message.
     */
    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(this, positionRequest, viewState)
            }
            modelClass.isAssignableFrom(SellSimulationViewModel::class.java) -> {
                SellSimulationViewModel(this, positionRequest, viewState)
            }
            modelClass.isAssignableFrom(ListingViewModel::class.java) -> {
                ListingViewModel(this, positionRequest, viewState)
            }
            modelClass.isAssignableFrom(LinkViewModel::class.java) -> {
                // Passes the form state's name, falling back to a looked-up default when the name
                // is null.
                LinkViewModel(this, viewState.name ?: StringLookup.lookup(41370))
            }
            else -> throw IllegalArgumentException(
                StringLookup.lookup(41371) + modelClass.simpleName
            )
        }
    }
}
