/*
 * Drives a questionnaire flow over several destinations and builds the view model for each one.
 * attach binds the presenter, registers StepNavigator as back callback for the detail screen and
 * navigates there. View models then report nodes through onNodeLoaded, which stores the latest
 * step or result and picks the next screen. Step view models read currentStep and backPressed,
 * while result-based ones read result, so those fields must be set before the matching destination
 * asks create for its model. completeFlow detaches and tells the ResultListener success or cancel
 * from the stored outcome.
 */
package app.consent2

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.account2.ConfirmViewModel
import app.account2.DetailViewModel
import app.account2.FeedbackViewModel
import app.account2.InfoStepViewModel
import app.account2.ResultsViewModel
import app.account2.StepViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.base.BaseViewModel
import app.config3.WeakRefDelegate
import app.domain.QuestionnaireType
import app.navigation.base.NavRoute
import app.navigation12.AppNavGraph
import app.navigation13.createConfirmDialog
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.questionnaire.Content
import app.questionnaire.Outcome
import app.questionnaire.QuestionnaireItem
import app.questionnaire.QuestionnaireNode
import app.questionnaire.StepState
import app.rationale.BasePresenter
import app.flow15.FilteredRecordFlowSource
import app.flow15.RecordFlowSource
import app.screen.ScreenInfoHelper
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import java.net.URI

class ResultFlowScreen(
    private val activity: Activity,
    private val listener: ResultListener,
    productId: String,
    questionnaireType: QuestionnaireType
) : ScreenNode(), ResultsViewModel.ResultsNavigation, InfoStepViewModel.InfoNavigation,
    StepViewModel.StepNavigation, ConfirmViewModel.ConfirmNavigation, FeedbackViewModel.FeedbackNavigation,
    DetailViewModel.DetailNavigation, BackHandler, BaseViewModel.BaseHost {

    /**
     * tag and config feed every RecordFlowSource and FilteredRecordFlowSource that create builds.
     */
    private val tag: String = productId
    private val config: QuestionnaireType = questionnaireType
    private val backHandler = BackPressHandler()
    private val resultHandler = BasePresenter()
    /**
     * Latest item from handleResult, read with !! by the confirm, feedback and detail view models;
     * it stays null until a result arrives, and completeFlow treats null as cancel.
     */
    private var result: QuestionnaireItem? = null
    /**
     * Set by showConfirmDialog and cleared by its dismiss listener; detach dismisses it if still
     * set.
     */
    private var dialog: AlertDialog? by WeakRefDelegate()
    /**
     * Step indices in the order handleStep received them; onNext drops the last, and StepNavigator
     * reads the one before last.
     */
    val history = mutableListOf<Int>()
    /**
     * Flag from the latest onNodeLoaded, passed to step view models as editable; showStep leaves
     * it unchanged.
     */
    private var backPressed = false
    var currentStep: StepState? = null
        private set

    interface ResultListener {
        fun onSuccess()
        fun onCancel()
    }

    override fun onNodeLoaded(pressed: Boolean, node: QuestionnaireNode) {
        // Stored before dispatch so a step view model created after this navigation sees the new
        // flag.
        this.backPressed = pressed
        when (node) {
            is StepState -> handleStep(node)
            is QuestionnaireItem -> handleResult(node)
        }
    }

    override fun onBack() {
        completeFlow()
    }

    override fun onBack2() {
        showConfirmDialog { completeFlow() }
    }

    override fun showStep(step: StepState) {
        handleStep(step)
    }

    override fun onFinish() {
        navigateToError()
    }

    override fun onNext() {
        // The entry is dropped before the pop so history keeps matching the step screens left on
        // the stack; removeLast throws NoSuchElementException on an empty list.
        history.removeLast()
        navControllerOrNull?.popBackStack()
    }

    override fun onBackPressed(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backHandler.registerAction(route, callback)
    }

    override fun onClose() {
        // Confirming pops and detaches without calling the listener, unlike completeFlow.
        showConfirmDialog {
            navControllerOrNull?.popBackStack()
            detach()
        }
    }

    override fun navigateBack() {
        navigateToError()
    }

    override fun openLink(uri: URI?) {
        resultHandler.openLink(uri)
    }

    override fun detach() {
        // The dialog is dismissed before the node detaches, which also clears the field through
        // its dismiss listener.
        dialog?.dismiss()
        super.detach()
    }

    override fun showFeedback(
        position: Int,
        items: List<*>,
        info: ScreenInfoHelper.ScreenInfo,
        extraItems: List<*>?
    ) {
        resultHandler.showFeedback(position, items, info, extraItems)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel = when {
        modelClass.isAssignableFrom(ResultsViewModel::class.java) -> {
            ResultsViewModel(
                navigation = this@ResultFlowScreen,
                source = RecordFlowSource(key = tag, provider = config)
            )
        }
        // currentStep!! throws if no step has reached handleStep or showStep yet.
        modelClass.isAssignableFrom(StepViewModel::class.java) -> {
            StepViewModel(
                navigation = this@ResultFlowScreen,
                stepState = currentStep!!,
                editable = backPressed,
                filtered = FilteredRecordFlowSource(key = tag, provider = config)
            )
        }
        modelClass.isAssignableFrom(InfoStepViewModel::class.java) -> {
            InfoStepViewModel(
                navigation = this@ResultFlowScreen,
                stepState = currentStep!!,
                editable = backPressed,
                filtered = FilteredRecordFlowSource(key = tag, provider = config)
            )
        }
        modelClass.isAssignableFrom(ConfirmViewModel::class.java) -> {
            ConfirmViewModel(
                navigation = this@ResultFlowScreen,
                questionnaireItem = result!!
            )
        }
        modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> {
            FeedbackViewModel(
                navigation = this@ResultFlowScreen,
                questionnaireItem = result!!
            )
        }
        modelClass.isAssignableFrom(DetailViewModel::class.java) -> {
            DetailViewModel(
                navigation = this@ResultFlowScreen,
                questionnaireItem = result!!
            )
        }
        else -> throw IllegalArgumentException(StringLookup.get(48514))
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // The presenter is bound before navigating so openLink and showFeedback have a screen to
        // act on.
        attachTo(this)
        // StepNavigator keeps the controller as it is now; if it is null here, every later
        // handleRoute throws.
        registerAction(
            route = AppNavGraph.Screen.DetailScreen,
            callback = this@ResultFlowScreen.StepNavigator(this@ResultFlowScreen.navControllerOrNull)
        )
        navControllerOrNull?.let {
            it.navigateTo(
                screenNode = this@ResultFlowScreen,
                route = AppNavGraph.Screen.DetailScreen
            )
        }
    }

    fun attachTo(screen: ScreenNode) {
        resultHandler.bind(screen)
    }

    private fun handleResult(item: QuestionnaireItem) {
        result = item
        when {
            // PASS with a recommendation and no findings goes to LoginScreen; no findings and no
            // recommendation takes the error path; the rest goes to ProfileScreen, such as FAIL
            // with a recommendation and no findings.
            item.outcome == Outcome.PASS && item.recommendation != null && item.findings.isEmpty() -> navigateToSuccess()
            item.findings.isEmpty() && item.recommendation == null -> navigateToError()
            else -> navigateToRationale()
        }
    }

    private fun handleStep(step: StepState) {
        currentStep = step
        history.add(step.currentIndex)
        // The index is recorded before the lookup; info content opens SearchScreen, question
        // content opens HomeScreen, and any other content completes the flow.
        when (step.steps[step.currentIndex]) {
            is Content.InfoContent -> navigateToFailure()
            is Content.QuestionContent -> navigateToRetry()
            else -> completeFlow()
        }
    }

    private fun navigateToRationale() {
        navigateTo(
            route = AppNavGraph.Screen.ProfileScreen,
            guard = AppNavGraph.Screen.ProfileScreen to NavigationGuard.RouteMatchGuard(controllerProvider = this::navController)
        )
    }

    private fun navigateToError() {
        // A result with details opens SettingsScreen; otherwise, or with no result, the flow ends.
        if (result?.details() != null) {
            navigateTo(
                route = AppNavGraph.Screen.SettingsScreen,
                guard = AppNavGraph.Screen.SettingsScreen to NavigationGuard.RouteMatchGuard(controllerProvider = this::navController)
            )
        } else {
            completeFlow()
        }
    }

    private fun navigateToRetry() {
        // No guard is registered for step screens; StepNavigator recognises them by current route
        // instead.
        navigateTo(
            route = AppNavGraph.Screen.HomeScreen,
            guard = null
        )
    }

    private fun navigateToFailure() {
        navigateTo(
            route = AppNavGraph.Screen.SearchScreen,
            guard = null
        )
    }

    private fun navigateToSuccess() {
        navigateTo(
            route = AppNavGraph.Screen.LoginScreen,
            guard = AppNavGraph.Screen.LoginScreen to NavigationGuard.RouteMatchGuard(controllerProvider = this::navController)
        )
    }

    private fun navigateTo(route: AppNavGraph.Screen, guard: Pair<AppNavGraph.Screen, NavigationGuard>?) {
        // The guard is registered before navigating, matching attach.
        guard?.let { (guardRoute, guardCallback) ->
            registerAction(route = guardRoute, callback = guardCallback)
        }
        navControllerOrNull?.let {
            it.navigateTo(
                screenNode = this@ResultFlowScreen,
                route = route
            )
        }
    }

    private fun completeFlow() {
        // Detach runs first, dismissing any open dialog; outcome PASS calls onSuccess, while FAIL,
        // NO_RESULT or a null result calls onCancel.
        detach()
        val item = result
        if (item != null && item.outcome != Outcome.FAIL && item.outcome != Outcome.NO_RESULT) {
            listener.onSuccess()
        } else {
            listener.onCancel()
        }
    }

    private fun showConfirmDialog(function: () -> Unit) {
        // Held through WeakRefDelegate and cleared on dismiss, so detach() never reaches a
        // closed dialog. Declining leaves the flow as it is.
        dialog = activity.createConfirmDialog(
            theme = LayoutIds3.confirmDialog,
            title = activity.getString(StringIds.confirmDialogTitle),
            callback = { confirm ->
                if (confirm) {
                    // Runs only on the positive button; a decline does nothing.
                    function()
                }
            },
            positiveButtonText = activity.getString(StringIds.confirmDialogYes),
            negativeButtonText = activity.getString(StringIds.confirmDialogNo),
            message = activity.getString(StringIds.confirmDialogSummary),
            negativeButtonVisible = true
        ).apply {
            setOnDismissListener {
                dialog = null
            }
        }
    }

    /**
     * The controller is fixed at construction, not looked up on each back press.
     */
    inner class StepNavigator(private val navController: NavController?) : BackCallback {
        override fun handleRoute(route: String) {
            val controller = navController
                ?: throw IllegalArgumentException(StringLookup.get(28676).toString())

            // This check and the one below are independent, but only one route can be current at a
            // time.
            if (controller.isCurrentRoute(AppNavGraph.Screen.DetailScreen)) {
                this@ResultFlowScreen.onClose()
            }

            if (controller.isCurrentRoute(AppNavGraph.Screen.HomeScreen) ||
                controller.isCurrentRoute(AppNavGraph.Screen.SearchScreen)
            ) {
                // With history [0, 1, 2] the target is 1: if the current step has it answered,
                // onBack2 asks to end the flow, otherwise onNext pops one step; with history [0]
                // the target is null, so onNext runs.
                val target = history.dropLast(1).lastOrNull()
                if (target != null && currentStep?.isAnswered(target) == true) {
                    this@ResultFlowScreen.onBack2()
                } else {
                    this@ResultFlowScreen.onNext()
                }
            }
        }
    }
}
