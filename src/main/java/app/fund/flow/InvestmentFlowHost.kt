/*
 * Hosts an investment screen flow as a ScreenNode. It implements the callbacks of several view
 * models and turns their events into navigation-graph moves or nested child nodes. It is also the
 * factory that builds those view models. The callbacks store their arguments in lateinit fields
 * before navigating, and create() reads those fields, so a model can only be built after the
 * callback that fills its inputs has run. Link, map and document requests open FileChooserDelegate
 * children, while fund and position requests push FundFlowFragment or PositionFlowHost children.
 */
package app.fund.flow

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.account6.AccountStatus
import androidx.paging.PagingSource
import app.annotation.OrderDetailsViewModel
import app.annotation.TransactionsViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.beneficiary.BeneficiaryRequest
import app.content.FlowPagingSource
import app.domain.CatalogItem
import app.domain.OrderDetails
import app.domain.OrderSummary
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.finance.Code
import app.finance.Resource
import app.flow5.getUri
import app.locale.LocaleManager
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation4.MainNavGraph
import app.offer.detail.OfferDetailViewModel
import app.pin.PinPromptViewModel
import analytics.source.AccessibilityState
import app.rationale.BasePresenter
import app.screen.ScreenInfoHelper
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarConfig
import portfolio.PortfolioViewModel
import java.net.URI

class InvestmentFlowHost(
    private val activity: Activity,
    private val accountId: String,
    private val portfolioId: String?,
    private val currency: String?,
    private var sourceTag: String?,
    private val stringSource: AccountStatus?
) : ScreenNode(), PortfolioViewModel.PortfolioActions, OfferDetailViewModel.OfferDetailView, TransactionsViewModel.TransactionSource, OrderDetailsViewModel.OrderDetailsNavigator, PinPromptViewModel.Listener, BackHandler, BaseHost {

    /**
     * Holds the OrderDetails passed to onSelect. The OrderDetailsViewModel branch of create()
     * reads it, so building that model before onSelect has run throws on the uninitialised
     * lateinit.
     */
    lateinit var settings: OrderDetails
    /**
     * Set by onItemSelected. It is read by dismiss(), openPositionFlow() and the OfferDetailViewModel branch
     * of create().
     */
    lateinit var investmentConfig: CatalogItem
    /**
     * Set by onPortfolioSelected. Every factory branch except PortfolioViewModel reads it, as do
     * dismiss(), onTransactions() and openPositionFlow(). PortfolioViewModel is therefore the only model that
     * can be created first.
     */
    private lateinit var accountInfo: OrderSummary

    /**
     * Collects the callbacks passed to addBackPressCallback and registerAction, including the
     * cart-route guard that attach() installs.
     */
    private val backPressDispatcher = BackPressHandler()
    /**
     * Receives showScreen and handleUri calls. Its view is set through registerListener, which
     * attach() calls with this node.
     */
    private val navigationDelegate = BasePresenter()
    /**
     * Shared by the FundFlowFragment hosts created in dismiss() and onTransactions(). Once any of
     * them reports onTestCompleted, hasCompletedTest returns true for every later fragment as
     * well, because nothing in this class sets it back to false.
     */
    private var closeAllowed = false

    private fun createOption(text: String, subtext: String): Resource {
        return Resource(text, subtext)
    }

    /**
     * Builds the portfolio help screen from the selected summary's handles. It reads accountInfo,
     * so onPortfolioSelected must have run first.
     */
    override fun onHelp() {
        val title = StringIds.no
        val options = accountInfo.handles
        val info = ScreenInfoHelper.ScreenInfo.INVESTMENTS_PORTFOLIO
        showScreen(title, options, info)
    }

    /**
     * The details are stored before navigating because the destination's OrderDetailsViewModel is
     * built from settings. With no controller attached, the value is still kept but no navigation
     * happens.
     */
    override fun onSelect(details: OrderDetails) {
        settings = details
        val controller = navControllerOrNull
        controller?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                MainNavGraph.MainRoute.HomeRoute.instance
            )
        }
    }

    /**
     * Stores the item first, because dismiss(), openPositionFlow() and the OfferDetailViewModel
     * branch of create() read it after this navigation.
     */
    override fun onItemSelected(item: CatalogItem) {
        investmentConfig = item
        val controller = navControllerOrNull
        controller?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                MainNavGraph.MainRoute.AccountRoute.instance
            )
        }
    }

    override fun showState(
        includeSecond: Boolean,
        includeFirst: Boolean,
        includeThird: Boolean
    ) {
        val title = StringIds.no
        // listOfNotNull drops each option whose flag is false, and the result always follows
        // first, second, third order, not the parameter order. For example, includeSecond=false,
        // includeFirst=true and includeThird=true gives two options, first then third. All three
        // false gives an empty list.
        val options = listOfNotNull(
            if (!includeFirst) null else createOption(activity.getString(StringIds.j), activity.getString(StringIds.uf)),
            if (!includeSecond) null else createOption(activity.getString(StringIds.ur), activity.getString(StringIds.db)),
            if (!includeThird) null else createOption(activity.getString(StringIds.mc), activity.getString(StringIds.jh))
        )
        val info = ScreenInfoHelper.ScreenInfo.INVESTMENTS_POSITION
        showScreen(title, options, info)
    }

    /**
     * openLink and onLink both go through closeUri, so they open the same standard dialog child.
     */
    override fun openLink(uri: URI) {
        closeUri(uri)
    }

    override fun onCategories() {
        val controller = navControllerOrNull
        controller?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                MainNavGraph.MainRoute.OrdersRoute.instance
            )
        }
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
     * Every destroyed model pops exactly one destination. No model type is singled out here.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        navigateBack()
    }

    /**
     * The true flag is written into the previous entry's saved state before the pop. Writing it
     * after the pop would target a different back-stack entry. Without a controller, both steps
     * are skipped.
     */
    override fun onRefresh() {
        val controller = navControllerOrNull
        controller?.previousBackStackEntry
            ?.savedStateHandle
            ?.set(StringLookup.lookup(41291), true)
        controller?.popBackStack()
    }

    override fun navigateBack() {
        navControllerOrNull?.popBackStack()
    }

    override fun showScreen(
        title: Int,
        options: List<Any>,
        info: ScreenInfoHelper.ScreenInfo,
        actions: List<Any>?
    ) {
        navigationDelegate.showScreen(title, options, info, actions)
    }

    /**
     * Pushes a nested FundFlowFragment child instead of moving within the graph. The request
     * includes investmentConfig and accountInfo.name, so both onItemSelected and
     * onPortfolioSelected must have run first.
     */
    override fun dismiss() {
        addChild(
            NestedNavigator.create(
                FundFlowFragment(
                    activity,
                    BeneficiaryRequest(
                        accountId,
                        accountInfo.name,
                        Code.of(StringLookup.lookup(41295)),
                        LocaleManager.provider(activity).locale,
                        investmentConfig
                    ),
                    object : FundFlowFragment.FlowHost {
                        // Sets the host-wide closeAllowed flag, not a per-fragment one.
                        override fun onTestCompleted() {
                            closeAllowed = true
                        }

                        override fun hasCompletedTest(): Boolean {
                            return closeAllowed
                        }
                    }
                )
            )
        )
    }

    override fun onStatement() {
        val controller = navControllerOrNull
        controller?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                MainNavGraph.MainRoute.ProfileRoute.instance
            )
        }
    }

    /**
     * Opens the URI in a FileChooserDelegate child whose toolbar shows the given title and a
     * close-style back button. The title is passed through as given, including null.
     */
    override fun openUri(uri: URI, title: String?) {
        addChild(
            NestedNavigator.create(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.PlainDialogConfig(
                        LayoutIds3.nG,
                        ToolbarConfig.TitledConfig(
                            title,
                            backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE
                        )
                    )
                )
            )
        )
    }

    override fun onLink(uri: URI) {
        closeUri(uri)
    }

    /**
     * Builds the same fragment as dismiss(), but the request omits the catalog item and uses a
     * different looked-up code. Only onPortfolioSelected is therefore needed beforehand.
     */
    override fun onTransactions() {
        addChild(
            NestedNavigator.create(
                FundFlowFragment(
                    activity,
                    BeneficiaryRequest(
                        accountId,
                        accountInfo.name,
                        Code.of(StringLookup.lookup(41302)),
                        LocaleManager.provider(activity).locale
                    ),
                    object : FundFlowFragment.FlowHost {
                        override fun onTestCompleted() {
                            closeAllowed = true
                        }

                        override fun hasCompletedTest(): Boolean {
                            return closeAllowed
                        }
                    }
                )
            )
        )
    }

    /**
     * Resolves a URI from a string resource and opens it through closeUri.
     */
    override fun showMap() {
        closeUri(activity.getUri(StringIds.MD))
    }

    /**
     * The child PositionFlowHost receives accountInfo.name as its positionId and shares the
     * selected catalog item.
     */
    override fun openPositionFlow() {
        addChild(
            NestedNavigator.create(
                PositionFlowHost(
                    activity,
                    accountId,
                    accountInfo.name,
                    investmentConfig
                )
            )
        )
    }

    fun registerListener(node: ScreenNode) {
        navigationDelegate.setView(node)
    }

    override fun onPortfolioSelected(summary: OrderSummary) {
        accountInfo = summary
    }

    /**
     * super.attach runs before anything here reads the nav controller. The guard is registered
     * before navigating, so it already covers the cart route once that route is shown. Without a
     * controller, the guard stays registered but no navigation occurs.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        registerListener(this)
        val route = MainNavGraph.MainRoute.CartRoute.instance
        // The guard receives a lambda instead of the controller itself, so navController is read
        // only when the guard runs.
        registerAction(route, NavigationGuard.PopAndNotifyGuard({
            navController
        }, this))
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(
                it,
                this,
                route
            )
        }
    }

    /**
     * Each branch of createModel matches when the requested class is that model or one of its
     * supertypes, so the instance returned is assignable to T. Asking for ViewModel itself matches
     * the first branch, TransactionsViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            // The paging lambda builds a new FlowPagingSource on each call, from the selected
            // account name, the account id and the given params.
            modelClass.isAssignableFrom(TransactionsViewModel::class.java) -> {
                TransactionsViewModel(
                    this,
                    accountInfo.state,
                    stringSource
                ) { params -> FlowPagingSource(accountInfo.name, accountId, params) as PagingSource<Any, OrderDetails> }
            }

            modelClass.isAssignableFrom(OrderDetailsViewModel::class.java) -> {
                OrderDetailsViewModel(
                    this,
                    settings,
                    accountInfo.name,
                    accountId
                )
            }

            modelClass.isAssignableFrom(OfferDetailViewModel::class.java) -> {
                OfferDetailViewModel(
                    this,
                    investmentConfig,
                    accountInfo.state
                )
            }

            modelClass.isAssignableFrom(PortfolioViewModel::class.java) -> {
                PortfolioViewModel(
                    this,
                    accountId = accountId,
                    selectedPortfolioId = portfolioId,
                    accountNumber = currency,
                    accountName = sourceTag,
                    router = stringSource,
                    accessibility = AccessibilityState(activity)
                )
            }

            // A null history is replaced by an empty list.
            modelClass.isAssignableFrom(PinPromptViewModel::class.java) -> {
                PinPromptViewModel(
                    this,
                    portfolioId,
                    currency,
                    accountInfo.history.orEmpty()
                )
            }

            else -> throw IllegalArgumentException(
                StringLookup.lookup(41298) + modelClass.simpleName
            )
        }
    }

    /**
     * Unlike openUri, this uses the standard dialog configuration with no toolbar title.
     */
    override fun closeUri(uri: URI) {
        addChild(
            NestedNavigator.create(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.StandardDialogConfig(LayoutIds3.nG)
                )
            )
        )
    }

    internal companion object {
        const val FLAG_SIZE = 8
    }
}
