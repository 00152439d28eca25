/*
 * Runs a multi-step flow. It builds each step's view model from the contract and a shared
 * ConverterStore, writes what each step reports into that store, and moves the nav controller to a
 * step's route when that step's view model is attached. Changing an earlier answer clears the
 * values held for later steps, so the store does not mix answers from different paths. attach must
 * run first: it gives the rationale presenter this node as its view, registers a back guard for
 * SearchRoute and opens that route. The flow ends by setting pendingResult and dismissing, either
 * from a confirm step or when a child hands back its own result.
 */
package app.scanner.ui

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NestedNavigator
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.base.BaseScreen
import app.contract.AmountPair
import app.contract.Choice
import app.contract.Contract
import app.contract.InstallmentPlan
import app.converter.ConverterStore
import app.data2.Destination
import app.dialog5.RedirectUriBuilder
import app.endpoint.Endpoints
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.finance.Code
import app.finance.CurrencyAmount
import app.resources.getUri
import app.uri.resolveAgainst
import app.locale.LocaleManager
import app.nav.graph2.NavGraphRoutes
import app.navigation.base.NavRoute
import app.navigation.utils.navigateTo
import app.planner.ConfirmDialogModel
import app.planner.EditorDialogModel
import app.planner.ItemEditor
import app.planner.OptionPicker
import app.planner.PresetViewModel
import app.planner.ScheduleEditor
import app.planner.ScreenPresenter
import app.planner.SummaryModel
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import app.strings.ResourceIds
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import java.net.URI

class ScannerNavigator(private val activity: Activity,
                       private val config: Contract,
                       private val scannerPresenter: ConverterStore = ScannerStateFactory.createState(config, activity)) :
    ScreenNode(), BackHandler,
    EditorDialogModel.Host, OptionPicker.Host, BaseScreen.Host, ResultHolder,
    ScreenPresenter.Host, ItemEditor.Host, ScheduleEditor.Host, SummaryModel.Host,
    PresetViewModel.Editor, ConfirmDialogModel.Host {

    /**
     * Back-press callbacks and route guards go here; addBackPressedCallback and registerEvent both
     * forward to it.
     */
    private val navigationHelper = BackPressHandler()
    /**
     * Result for the parent when this node closes; it stays null until a confirm,
     * ConfirmDialogModel attach or a child result sets it.
     */
    private var pendingResult: Destination? = null

    override fun getPendingResult(): Destination? = pendingResult

    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }
    /**
     * Handles permission results and URI opens; attach hands it this node through attachTo.
     */
    private val resultHandler =
        PermissionRationalePresenter(false, PermissionRationalePresenter.DialogStyle.alertStyle)
    private val logger = Code.of(StringLookup.decode(4642))
    private val locale = LocaleManager.of(activity).getLocale()
    /**
     * A child that is a ResultHolder with a non-null pending result ends this flow too: its result
     * becomes ours and this node dismisses. Other children only get the default handling.
     */
    public override fun onChildDismissed(listener: ScreenNode) {
        super.onChildDismissed(listener)
        val resultHolder = listener as? ResultHolder
        resultHolder?.pendingResult?.let { result ->
            pendingResult = result
            dismiss()
        }
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        navigationHelper.addBackPressedCallback(callback)
    }

    override fun registerEvent(route: NavRoute, callback: BackCallback) {
        navigationHelper.registerEvent(route, callback)
    }

    /**
     * Resets only when an old value exists and differs. For example, query "a" then "b" calls
     * resetForEvent(ProfileRoute), while null then "a", or "a" then "a", keeps the later steps.
     */
    private fun <T> resetOnChange(oldValue: T?, newValue: T, event: NavGraphRoutes.Route) {
        if (oldValue != null && oldValue != newValue) {
            resetForEvent(event)
        }
    }

    // Clears the values entered on the steps that follow the changed one.
    private fun resetForEvent(event: NavGraphRoutes.Route) {
        // ProfileRoute clears four store fields, DetailRoute three and SettingsRoute two, so an
        // earlier step clears more. Other routes clear nothing.
        when (event) {
            NavGraphRoutes.Route.ProfileRoute -> {
                scannerPresenter.clearSource()
                scannerPresenter.clearTable()
                scannerPresenter.clearSecondUnit()
                scannerPresenter.clearFirstUnit()
            }

            NavGraphRoutes.Route.DetailRoute -> {
                scannerPresenter.clearTable()
                scannerPresenter.clearSecondUnit()
                scannerPresenter.clearFirstUnit()
            }

            NavGraphRoutes.Route.SettingsRoute -> {
                scannerPresenter.clearSecondUnit()
                scannerPresenter.clearFirstUnit()
            }

            else -> Unit
        }
    }

    /**
     * Opens an info page as a nested child node. The URI is built from string resources, resolved
     * against Endpoints.primaryUri and shown in a plain dialog with a close button.
     */
    override fun applyChanges() {
        val destination = NestedNavigator.create(
            FileChooserDelegate(
                activity,
                resolveAgainst(
                    activity.getUri(StringIds.uriFormat, activity.resources.getString(StringIds.uriPath)),
                    Endpoints.primaryUri
                ),
                DialogConfig.PlainDialogConfig(
                    ResourceIds.infoDialog,
                    ToolbarConfig.BackConfig(ToolbarConfig.ButtonStyle.CLOSE),
                    ToolbarAction.Close
                ),
                exitCallback = null
            ),
            ResourceIds.infoDialog
        )
        addChild(destination)
    }

    /**
     * Idle marks a finish with no child result; it is set before dismiss so it is in place when
     * the node closes.
     */
    private fun resetToIdle() {
        pendingResult = Destination.Idle
        dismiss()
    }

    /**
     * A new query clears source, table and both units through ProfileRoute before the query is
     * stored.
     */
    override fun onSelectionChanged(input: String) {
        resetOnChange(scannerPresenter.query.value, input, NavGraphRoutes.Route.ProfileRoute)
        scannerPresenter.setQuery(input)
    }

    /**
     * Attaching a step's view model opens that step's route. Only ScreenPresenter chooses its
     * route at run time.
     */
    override fun onAttach(viewModel: ViewModel) {
        when (viewModel) {
            is EditorDialogModel -> navControllerOrNull?.navigateTo(this, NavGraphRoutes.Route.ProfileRoute)
            is OptionPicker -> navControllerOrNull?.navigateTo(this, NavGraphRoutes.Route.DetailRoute)
            is ScreenPresenter -> {
                // The source must have been set earlier by showResult(InstallmentPlan); with none,
                // requireNotNull throws IllegalArgumentException.
                val source = requireNotNull(scannerPresenter.source.value) { StringLookup.decode(4659) }
                // A source with a payment-method choice goes through SettingsRoute, where
                // onItemChosen sets the target. Any other source skips to HomeRoute.
                val route = if (source.hasChoiceOfPaymentMethod) {
                    NavGraphRoutes.Route.SettingsRoute
                } else {
                    NavGraphRoutes.Route.HomeRoute
                }
                navControllerOrNull?.navigateTo(this, route)
            }

            is ItemEditor -> navControllerOrNull?.navigateTo(this, NavGraphRoutes.Route.HomeRoute)
            is ScheduleEditor -> navControllerOrNull?.navigateTo(this, NavGraphRoutes.Route.LoginRoute)
            is SummaryModel -> navControllerOrNull?.navigateTo(this, NavGraphRoutes.Route.HelpRoute)
            is PresetViewModel -> navControllerOrNull?.navigateTo(this, NavGraphRoutes.Route.AboutRoute)
            is ConfirmDialogModel -> resetToIdle()
        }
    }

    /**
     * Each branch wires a view model to this navigator as its host and to the store data it edits,
     * so its answers come back through the Host callbacks. Because isAssignableFrom is used, a
     * request for a supertype takes the first branch that matches. Unmatched classes go to
     * ScreenNode.create.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(EditorDialogModel::class.java) ->
            EditorDialogModel(this, config.isChildContract, config.name, config.email)
        modelClass.isAssignableFrom(OptionPicker::class.java) ->
            OptionPicker(
                this,
                config.isChildContract,
                RedirectUriBuilder(activity),
                config.accounts,
                scannerPresenter.query,
            )
        modelClass.isAssignableFrom(ScreenPresenter::class.java) ->
            ScreenPresenter(
                this,
                RedirectUriBuilder(activity),
                config.isChildContract,
                scannerPresenter.calculator,
                scannerPresenter.labels
            )
        modelClass.isAssignableFrom(ItemEditor::class.java) ->
            ItemEditor(
                this,
                RedirectUriBuilder(activity),
                config.isChildContract,
                scannerPresenter.table
            )
        modelClass.isAssignableFrom(ScheduleEditor::class.java) ->
            ScheduleEditor(
                this,
                showDetails = config.isChildContract,
                redirectUriBuilder = RedirectUriBuilder(activity),
                converter = scannerPresenter,
                startAmount = config.minimumAmount,
                endAmount = config.maximumAmount,
                code = logger,
                locale = locale
            )
        modelClass.isAssignableFrom(SummaryModel::class.java) ->
            SummaryModel(this, config, scannerPresenter, logger)
        modelClass.isAssignableFrom(PresetViewModel::class.java) ->
            PresetViewModel(
                this,
                config.isChildContract,
                scannerPresenter,
                config.termsAndConditions
            )
        // The AboutRoute guard is registered as a side effect of building the confirm model, once
        // per creation.
        modelClass.isAssignableFrom(ConfirmDialogModel::class.java) -> {
            registerEvent(
                NavGraphRoutes.Route.AboutRoute,
                NavigationGuard.RouteMatchGuard(this::currentNavController))
            ConfirmDialogModel(this, config.isChildContract)
        }
        else -> super.create(modelClass)
    } as T

    /**
     * When any step's view model is destroyed, one back-stack entry is popped.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        navControllerOrNull?.popBackStack()
    }

    override fun onPermissionsResult(
        status: Int,
        permissions: MutableList<String>,
        info: ScreenInfoHelper.ScreenInfo,
        angle: MutableList<Float>?
    ) {
        resultHandler.onPermissionsResult(status, permissions, info, angle)
    }

    override fun showResult(amount: AmountPair) {
        scannerPresenter.setFirstUnit(amount)
    }

    /**
     * A new target clears both units through SettingsRoute before it is stored.
     */
    override fun onItemChosen(item: Choice) {
        resetOnChange(scannerPresenter.target.value, item, NavGraphRoutes.Route.SettingsRoute)
        scannerPresenter.setTarget(item)
    }

    override fun onConfirm() {
        resetToIdle()
    }

    override fun showSelection(payload: CurrencyAmount) {
        scannerPresenter.setSecondUnit(payload)
    }

    /**
     * A new source clears table and both units through DetailRoute before it is stored.
     */
    override fun showResult(payload: InstallmentPlan) {
        resetOnChange(scannerPresenter.source.value, payload, NavGraphRoutes.Route.DetailRoute)
        scannerPresenter.setSource(payload)
    }

    override fun openUri(uri: URI?) {
        resultHandler.openUri(uri)
    }

    fun attachTo(view: ScreenNode) {
        resultHandler.setView(view)
    }

    /**
     * super.attach runs first. The SearchRoute guard is registered before navigating, so the guard
     * exists when that route opens.
     */
    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        attachTo(this)
        registerEvent(
            NavGraphRoutes.Route.SearchRoute,
            NavigationGuard.RouteMatchGuard(this::currentNavController))
        navControllerOrNull?.navigateTo(this, NavGraphRoutes.Route.SearchRoute)
    }
}
