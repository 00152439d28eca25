/*
 * Runs a fund purchase flow as a screen node and acts as the navigator for each screen it creates.
 * On attach it builds a fresh BeneficiaryState. If config.fund is null it opens SeventhRoute;
 * otherwise it shows a document at the preferred URI. From there it moves through part choice, an
 * optional appropriateness-test child screen, link choice or a one-link default, FirstRoute, and
 * FifthRoute once an order is placed. Each navigator callback maps to a private step that
 * navigates through NavigationUtils with the current nav controller. Guarded routes get a back
 * callback registered before the move. All view models come from createModel and share config and
 * the one state object.
 */
package app.fund.flow

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressDispatcher
import app.backpress2.NavigationSafetyReceiver
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.beneficiary.AmountInputViewModel
import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryState
import app.beneficiary.BeneficiaryViewModel
import app.beneficiary.BuyViewModel
import app.beneficiary.OverviewViewModel
import app.beneficiary.SelectionViewModel
import app.bridge.DocumentViewModel
import app.consent2.ResultFlowScreen
import app.detail4.ItemDetailViewModel
import app.dividend.ui.LocalizedStrings
import app.domain.Detail
import app.domain.Frequency
import app.domain.QuestionnaireType
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.finance.BankAccount2
import app.investment.tracking.BuyFlowTracker
import app.logging.AppLog
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation4.AppNavGraph
import app.nav8.NavGraphs
import app.pair.StringPair
import app.places.toDto
import app.profile.ProfileViewModel
import app.rating.RatingPrompter
import app.rationale.BasePresenter
import app.results.BaseResultDispatcher
import app.screen.BaseScreen
import app.screen.ScreenInfo
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import java.io.OutputStream
import java.net.URI

/**
 * Whether config.fund is null decides two things: the entry route in attach, and whether onDismiss
 * pops one entry or closes the whole flow. dataStore defaults to a rating prompter built from the
 * same activity.
 */
class FundFlowFragment(
    private val activity: Activity,
    private val config: BeneficiaryRequest,
    private val host: FlowHost,
    private val dataStore: RatingPrompter = RatingPrompter.create(activity)
) :
    ScreenNode(),
    DocumentViewModel.Navigator,
    BackHandler,
    SelectionViewModel.Navigator,
    AmountInputViewModel.Navigator,
    BuyViewModel.Navigator,
    OverviewViewModel.Navigator,
    ItemDetailViewModel.Navigator,
    BeneficiaryViewModel.BeneficiaryViewNavigator,
    ResultFlowScreen.ResultListener,
    ProfileViewModel.Navigator,
    BaseScreen.BaseHost {

    /**
     * Keeps the appropriateness-test result outside this flow. proceedAfterTestCheck reads
     * hasCompletedTest, and onSuccess reports completion through onTestCompleted before going on
     * to purchase.
     */
    interface FlowHost {
        fun onTestCompleted()
        fun hasCompletedTest() : Boolean;
    }

    /**
     * Replaced on every attach, so reading it before attach throws
     * UninitializedPropertyAccessException. View models built earlier keep the instance they were
     * given.
     */
    lateinit var state: BeneficiaryState
    /**
     * Collects the per-route callbacks registered by the navigate steps and any callbacks added
     * through addBackPressedCallback.
     */
    private val backPressDispatcher: BackPressDispatcher = BackPressDispatcher()
    private val resultDispatcher: BaseResultDispatcher = BaseResultDispatcher()
    /**
     * Built on first use and then handed to five of the view models, which all share this one
     * instance.
     */
    private val viewModelFactory: LocalizedStrings by lazy { LocalizedStrings(activity) }

    /**
     * The decorator is registered before navigating, so it is in place when SeventhRoute shows.
     * requireNavController is passed as a function reference and is resolved only when the
     * decorator calls it. With no nav controller the callback is still registered, but no
     * navigation happens.
     */
    private fun navigateToFundInfo(){
        val destination = AppNavGraph.Destination.SeventhRoute
        registerCallback(
            destination,
            NavigationSafetyReceiver.ProtectionDecorator(
                navController = ::requireNavController,
                router = this
            )
        )
        navControllerOrNull?.let { NavigationUtils.navigateTo(it, this, destination) }
    }

    private fun navigateToUriFlow() {
        // With a preferred URI the flow shows that document first. Without one it skips the
        // document step and calls startFlow directly.
        config.details.findPreferredUri()?.let { uri ->
            if(config.fund != null) {
                val dest = NavGraphs.Route.DetailRoute
                registerCallback(
                    dest,
                    NavigationSafetyReceiver.ProtectionDecorator(
                        navController = ::requireNavController,
                        router = this
                    )
                )
            }
            navControllerOrNull?.let {
                NavigationUtils.navigateTo(
                    navController = it,
                    host = this,
                    route = NavGraphs.Route.DetailRoute,
                    args = NavGraphs.Route.DetailRoute.DetailRouteData(
                        url = uri,
                        themeResourceId = LayoutIds3.fundFlowThemeRes,
                        headerStyle =
                            ToolbarConfig.AppearanceConfig(
                                titleAppearance = LayoutIds3.toolbarTitleRes,
                                backButtonStyle = if(config.fund != null) ToolbarConfig.ButtonStyle.CLOSE else ToolbarConfig.ButtonStyle.BACK
                            ),
                        footerStyle =
                            ToolbarAction.LabelledButton(
                                buttonLabel = StringIds.fundInfoLabel,
                                additionalText = StringIds.fundInfoIcon,
                                enabledByDefault = !FeatureRegistry.evaluate(
                                    flag =
                                        ProductFeature.MUST_READ_INVESTMENT_FUND_INFO_BEFORE_PURCHASE
                                )
                            )
                    )
                )
            }
        } ?: startFlow()
    }

    private fun navigateToResult() {
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(it, this, AppNavGraph.Destination.FifthRoute)
        }
    }

    private fun navigateToQuestionnaire() {
        val destination = AppNavGraph.Destination.SixthRoute
        registerCallback(
            destination,
            NavigationSafetyReceiver.ProtectionDecorator(
                navController = ::requireNavController,
                router = this
            )
        )
        navControllerOrNull?.let { NavigationUtils.navigateTo(it, this, destination) }
    }

    /**
     * Only records a review request with the buy tracker. onAttach hands it to the rating prompt
     * as that prompt's callback.
     */
    private fun clearSession() {
        BuyFlowTracker.trackRequestReview()
    }

    private fun showFundList(list: List<BankAccount2>) {
        navControllerOrNull?.let {
            // Each account is converted with the toDto extension, so the route argument carries
            // DTOs rather than BankAccount2 objects.
            NavigationUtils.navigateTo(
                navController = it,
                host = this,
                route = NavGraphs.Route.HomeRoute,
                args = NavGraphs.Route.HomeRoute.AccountsRoute(accounts = list.map {
                    it.toDto
                })
            )
        }
    }

    private fun isComplete(): Boolean {
        return host.hasCompletedTest()
    }

    private fun navigateToSummary() {
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(it, this, AppNavGraph.Destination.FirstRoute)
        }
    }

    private fun proceedAfterTestCheck() {
        // The test screen is added as a child only when the chosen part's status is the
        // appropriateness test and the host says it is not done yet. Any other case, including
        // null details, goes straight to proceedToPurchase. The child is given this node as its
        // listener.
        val type = state.details.value?.status
        if (type == QuestionnaireType.INVESTMENT_APPROPRIATENESS_TEST &&
            !isComplete())
        {
            addChild(ResultFlowScreen(
                activity,
                this,
                this.config.name,
                type
            ))
        } else {
            proceedToPurchase()
        }
    }

    private fun navigateToTerms() {
        navControllerOrNull?.let {
            NavigationUtils.navigateTo(it, this, AppNavGraph.Destination.SecondRoute)
        }
    }

    /**
     * When details are null, the safe call yields null and the else branch runs. Example: with
     * null or empty links the profile becomes Frequency.ONETIME; with links [L] it becomes L.
     * Either way FirstRoute opens next.
     */
    private fun proceedToPurchase() {
        val section = state.details.value
        if (section?.hasMultipleLinks == true) {
            navControllerOrNull?.let {
                NavigationUtils.navigateTo(it, this, AppNavGraph.Destination.ThirdRoute)
            }
        } else {
            val links =
                state.details.value?.links.orEmpty()
            val onlyLink = links.firstOrNull() ?: Frequency.ONETIME
            state.setProfile(onlyLink)

            navigateToSummary()
        }
    }

    private fun startFlow() {
        // For a single part, parts.first() throws NoSuchElementException on an empty list, so the
        // request must carry at least one part. With several parts the choice is left to
        // FourthRoute.
        if (!config.details.hasMultipleParts) {
            state.setDetails(config.details.parts.first())
            proceedAfterTestCheck()
        } else {
            navControllerOrNull?.let {
                NavigationUtils.navigateTo(it, this, AppNavGraph.Destination.FourthRoute)
            }
        }
    }

    override fun onRetry() {
        // The state is marked inactive before the restart. For a single part, startFlow then sets
        // the details again and repeats the test check.
        state.setActive(false);
        startFlow()
    }

    override fun onCancel() {
        dismiss()
    }

    override fun onBack() {
        navControllerOrNull?.popBackStack()
    }

    override fun onSelectionMade(detail: Detail) {
        // A detail without an edition returns here, leaving config.plan unchanged and opening no
        // route.
        config.plan = detail.edition ?: return
        navigateToUriFlow()
    }

    override fun onTermsAccepted() {
        navigateToSummary()
    }

    override fun onClose() {
        dismiss()
    }

    override fun onOrderPlaced() {
        navigateToResult()
    }

    override fun onStartQuestionnaire() {
        navigateToQuestionnaire()
    }

    override fun onShowTerms() {
        navigateToTerms()
    }

    override fun showBeneficiaries(accounts: List<BankAccount2>) {
        showFundList(accounts)
    }

    override fun onContinue() {
        proceedAfterTestCheck()
    }

    /**
     * The selection screen has stored the chosen part, so the flow goes on as [startFlow] does for
     * a single part.
     */
    override fun openSummary() {
        proceedAfterTestCheck()
    }

    override fun showSummary() {
        navigateToSummary()
    }

    /**
     * Proceeding from a step that nothing has made inactive leaves the flow the way [onDismiss]
     * does: one entry popped inside a larger stack, the whole flow closed otherwise.
     */
    override fun onConfirm() {
        onDismiss()
    }

    override fun onDismiss() {
        if (config.fund == null) {
            navControllerOrNull?.popBackStack()
        } else {
            dismiss()
        }
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        backPressDispatcher.addBackPressedCallback(callback)
    }

    override fun registerCallback(route: NavRoute, callback: BackCallback) {
        backPressDispatcher.registerCallback(route, callback)
    }

    override fun onDocumentSelected(uri: URI) {
        // The file chooser is wrapped as a nested navigator and attached as a child node, with a
        // close-style button in its dialog config.
        val dispatcher = NestedNavigator.wrap(
            FileChooserDelegate(
                activity = activity,
                uri = uri,
                dialogConfig = DialogConfig.PlainDialogConfig(
                    iconRes = LayoutIds3.dialogIconRes,
                    message = ToolbarConfig.BackConfig(backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE)
                )
            )
        )
        addChild(dispatcher)
    }

    override fun onAttach(viewModel: ViewModel) {
        // Only an ItemDetailViewModel attaching has any effect. It requests a rating with
        // clearSession as the callback, then dismisses the flow.
        if (viewModel is ItemDetailViewModel) {
            dataStore.requestRating {clearSession()}
            dismiss()
        }
    }

    override fun onOpenUri(uri: URI?) {
        resultDispatcher.onOpenUri(uri)
    }

    override fun onSuccess() {
        // Completion is reported before proceedToPurchase, so a later pass through
        // proceedAfterTestCheck skips the test whenever the host reflects it in hasCompletedTest.
        host.onTestCompleted()
        proceedToPurchase()
    }

    override fun createDocument(result: StringPair, resultHandler: (OutputStream) -> Unit) {
        // Logs a looked-up error through the root log tree and returns without invoking
        // resultHandler.
        AppLog.rootTree.error(StringLookup.get(41207))
    }

    override fun submitOrder(reqCode: Int, items: List<Any>, callback: ScreenInfo, extras: List<Any>?) {
        resultDispatcher.handleActivityResult(reqCode, items, callback, extras)
    }

    fun bindFragment(screen: ScreenNode) {
        // attach binds this node before any route opens, so onOpenUri and submitOrder, which
        // forward to this dispatcher, have a view from the start.
        resultDispatcher.setView(screen)
    }

    override fun attach(screen: NavigationHost?) {
        // super.attach runs first. The dispatcher is bound and the state replaced before the entry
        // route is picked, so every screen opened from here sees the new state.
        super.attach(screen);
        bindFragment(this)
        state = BeneficiaryState()
        when(config.fund) {
            null -> { navigateToFundInfo() }
            else -> { navigateToUriFlow() }
        }
    }

     override fun onError(message: Int) {
        AppLog.rootTree.error(StringLookup.get(41211))
    }

    override fun shareFile(uri: URI) {
        AppLog.rootTree.error(StringLookup.get(41195))
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    private fun createModel(type: Class<*>): ViewModel {
        // Each branch tests type.isAssignableFrom(X), which is true when the requested class is X
        // or a supertype of X, so branch order matters and the first match wins. Example:
        // create(ViewModel::class.java) returns a DocumentViewModel. A class matching no branch
        // throws IllegalArgumentException, with its simple name appended to a looked-up message.
        return when {
            type.isAssignableFrom(DocumentViewModel::class.java) ->
                DocumentViewModel(
                    this@FundFlowFragment,
                    FileChooserDelegate.UrlOpenerImpl(this@FundFlowFragment, activity),
                    tracker = BuyFlowTracker);

            // This and the next four models receive the same config and state objects, so all of
            // them work on one state.
            type.isAssignableFrom(SelectionViewModel::class.java) ->
                SelectionViewModel(
                    this,
                    viewModelFactory,
                    config,
                    state
                )
            type.isAssignableFrom(AmountInputViewModel::class.java) ->
                AmountInputViewModel(
                    this,
                    viewModelFactory,
                    config,
                    state
                )

            type.isAssignableFrom(BuyViewModel::class.java) ->
                BuyViewModel(
                    this,
                    viewModelFactory,
                    config,
                    state
                )

            type.isAssignableFrom(OverviewViewModel::class.java) -> OverviewViewModel(this, viewModelFactory, config, state)

            type.isAssignableFrom(BeneficiaryViewModel::class.java) ->
                BeneficiaryViewModel(
                    this,
                    viewModelFactory,
                    config,
                    state
                )

            type.isAssignableFrom(ItemDetailViewModel::class.java) ->
                ItemDetailViewModel(this, state.orderId.value ?: StringLookup.get(41203))

            type.isAssignableFrom(ProfileViewModel::class.java) ->
                ProfileViewModel(this, name = config.name)

            else -> throw IllegalArgumentException(StringLookup.get(41204) + type.simpleName)
        }
    }
}
