/*
 * Runs an identity verification flow as a screen node: a StepIterator walks a list of
 * VerificationStep values, and each step either navigates to a route with a callback or adds a
 * child node, then calls advance() again when it finishes. Results arrive through listener
 * callbacks (location, scanned catalog, selfie photo) and are folded into the immutable
 * SessionRequest held in `state` by copy. The class is also the ViewModel factory through
 * create(), and onAttach reacts to each attached model by navigating or starting a capture child.
 * The flow ends through detach(), either after the last step or via applyResult, which leaves a
 * Destination in pendingResult for the parent to read.
 */
package identity.verification

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.dialog5.RedirectUriBuilder
import app.fetch.ProfileFlowCombiner
import app.identity.IdentityScanDelegate
import app.identity.ScanController
import app.locale.LocaleManager
import app.model.Gender
import app.resources.resolveStringMap
import app.datepicker.DocumentTypeMapper
import app.model16.Booking
import app.model16.Catalog
import app.model16.DocumentCategory
import app.model16.DocumentType
import app.model16.GeoPoint
import app.model16.OptionEnum
import app.model16.PhotoRef
import app.model16.SessionRequest
import model3.AccountEvent
import app.navigation.base.NavRoute
import app.navigation13.createConfirmDialogOrDefault
import app.navigation13.findGraph
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.navigation13.navigateWithCallback
import app.navigation13.popBackStackTo
import app.data2.Destination
import app.settings4.QueryStore
import app.strings.StringLookup
import app.viewmodel6.ActionViewModel
import app.viewmodel6.CalendarViewModel
import app.viewmodel6.ClearViewModel
import app.viewmodel6.FlagViewModel
import app.viewmodel6.HomeViewModel
import app.viewmodel6.SelectionViewModel
import app.viewmodel6.StatusViewModel
import app.viewmodel6.ToggleViewModel
import java.io.File
import java.net.URI
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/**
 * `list` is only a constructor parameter, not a property: it decides whether documentState and
 * personalInfoState are built and is handed to StepIterator, so all three agree on which steps
 * exist. The default `storage` covers a subfolder of the cache dir and the path from UriResolver,
 * and the default `scope` gets its own Job, which detach() cancels.
 */
class IdentityFlowFragment(
    private val activity: Activity,
    private val config: app.instruction.Instruction,
    private val storage: app.download2.FileCleaner = app.download2.FileCleaner(
        *arrayOf(
            File(activity.cacheDir, StringLookup.lookup(21102)),
            File(documents.UriResolver.resolveUri(activity))
        )
    ),
    list: List<VerificationStep> = VerificationStep.Companion.allSteps,
    private val selectionMode: DocumentCategory = DocumentCategory.DOCUMENT_SELFIE,
    private val allowSkip: Boolean = activity.resources.getBoolean(app.strings.BoolIds.allowSkip),
    private val scope: CoroutineScope = CoroutineScope(Job()),
    private val sessionProvider: app.consent.CacheRecord.ActionUiState? = null,
) : ScreenNode(), StatusViewModel.StatusHost, ClearViewModel.ClearHost, SelectionViewModel.SelectionHost, ToggleViewModel.ToggleHost, ResultHolder, BackHandler, app.chat.BaseScreen.BaseHost, ActionViewModel.ActionHost, FlagViewModel.FlagHost, HomeViewModel.HomeHost, CalendarViewModel.CalendarHost, IdentityScanDelegate.ResultListener, ScanController.ResultListener {

    /**
     * Held through WeakRefDelegate and cleared by the dialog's own dismiss listener, so detach()
     * only dismisses a dialog that is still showing.
     */
    private var dialog: AlertDialog? by app.config3.WeakRefDelegate()

    private val backPressHandler = BackPressHandler()
    /**
     * Read by the parent through ResultHolder. It is written by applyResult and by detach(), and
     * onChildDismissed reads the same property on children to end this flow early.
     */
    private var pendingResult: Destination? = null

    override fun getPendingResult(): Destination? = pendingResult

    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }

    /**
     * Called from attach() with this node, so the permission presenter has a view before the first
     * step runs.
     */
    fun dispatchEvent(node: ScreenNode) {
        permissionHelper.setView(node)
    }

    /**
     * Never mutated in place: runAsync, onPhotoReady, onResult and restartDocumentCapture each
     * replace it with a copy holding one changed field.
     */
    private var state: SessionRequest = SessionRequest(
        sessionId = StringLookup.lookup(21099),
        settings = config
    )

    /**
     * The first argument is true for every config except a ClearInstruction.
     */
    private val permissionHelper = app.rationale.PermissionRationalePresenter(
        config !is app.instruction.Instruction.ClearInstruction,
        app.rationale.PermissionRationalePresenter.DialogStyle.from(config)
    )

    /**
     * Lazy, so the zone resource is read on first use, by documentState or personalInfoState
     * during construction. ZoneId.of throws if the resource string is not a valid zone id.
     */
    private val zoneId: ZoneId by lazy {
        ZoneId.of(activity.resources.getString(app.strings.StringIds.timeZone))
    }

    /**
     * When the GENDER_X_SELECTION feature is off this stays empty, and genderLabels holds only
     * MALE and FEMALE.
     */
    private val extraGenderLabels: Map<Gender, String> =
        if (app.domain2.FeatureRegistry.evaluate(app.domain2.ProductFeature.GENDER_X_SELECTION)) {
            activity.resolveStringMap(
                Gender.NON_BINARY to app.strings.StringIds.genderNonBinary
            )
        } else emptyMap()

    /**
     * Map `+` lets entries on the right win on duplicate keys; the two maps here use different
     * keys, so nothing is overwritten.
     */
    private val genderLabels: Map<Gender, String> = activity.resolveStringMap(
        Gender.MALE to app.strings.StringIds.genderMale,
        Gender.FEMALE to app.strings.StringIds.genderFemale
    ) + extraGenderLabels

    private val maritalLabels: Map<OptionEnum, String> = activity.resolveStringMap(
        OptionEnum.SINGLE to app.strings.StringIds.maritalSingle,
        OptionEnum.MARRIED to app.strings.StringIds.maritalMarried,
        OptionEnum.REGISTERED_PARTNER to app.strings.StringIds.maritalRegisteredPartner,
        OptionEnum.WIDOWED to app.strings.StringIds.maritalWidowed,
        OptionEnum.DIVORCED to app.strings.StringIds.maritalDivorced
    )

    /**
     * Label values come from DocumentTypeMapper, so which text each document type shows is decided
     * there.
     */
    private val documentLabels: Map<DocumentType, String> = activity.resolveStringMap(
        DocumentType.PASSPORT to DocumentTypeMapper.getDocumentTypeLabel(DocumentType.PASSPORT),
        DocumentType.DRIVERS_LICENSE to DocumentTypeMapper.getDocumentTypeLabel(DocumentType.DRIVERS_LICENSE),
        DocumentType.ID_CARD to DocumentTypeMapper.getDocumentTypeLabel(DocumentType.ID_CARD),
        DocumentType.RESIDENCE_PERMIT to DocumentTypeMapper.getDocumentTypeLabel(DocumentType.RESIDENCE_PERMIT)
    )

    /**
     * Built only when DOCUMENT_SCAN is in the step list, otherwise null. Every later use that
     * needs it (the flow model, create(), onResult, onAttach, capture restart) throws
     * IllegalArgumentException when it is null. It must stay below documentLabels and zoneId
     * because property initializers run top to bottom.
     */
    val documentState: app.settings4.PeriodFilter? =
        if (list.contains(VerificationStep.DOCUMENT_SCAN)) {
            app.settings4.PeriodFilter(
                source = Booking(),
                locale = LocaleManager.of(activity).locale,
                zone = zoneId,
                options = documentLabels
            )
        } else null
    @Suppress("UNCHECKED_CAST")
    val personalInfoState: QueryStore? = if (list.contains(VerificationStep.PERSONAL_INFO)) {
        QueryStore(
            enabled = activity.resources.getBoolean(app.strings.BoolIds.useConfigMarital),
            expanded = activity.resources.getBoolean(app.strings.BoolIds.useConfigGender),
            options = genderLabels,
            autoFill = activity.resources.getBoolean(app.strings.BoolIds.allowScanOnly),
            locale = LocaleManager.of(activity).locale,
            zone = zoneId,
            start = LocalDate.now(zoneId).minusYears(activity.resources.getInteger(app.strings.IntIds.minimumAgeYears).toLong()),
            end = (sessionProvider?.action as? app.consent.Screen.BirthDateStep)?.let { LocalDate.ofEpochDay(it.latestDateOfBirth) } ?: LocalDate.now(zoneId),
            required = allowSkip,
            resultOptions = maritalLabels,
            resultEnabled = (sessionProvider?.action as? app.consent.Screen.BirthDateStep)?.allowEmptyRegistrationNumber ?: false,
            scope = scope
        )
    } else null

    /**
     * Lazy and cached, so create() returns this same instance on every SelectionViewModel request,
     * and the missing-documentState exception is thrown only on that first request.
     */
    private val flowViewModel: SelectionViewModel by lazy {
        SelectionViewModel(
            repository = (documentState ?: throw IllegalArgumentException(StringLookup.lookup(4507))).picker,
            navigator = sessionProvider?.progress,
            uriBuilder = RedirectUriBuilder(activity),
            parent = this
        )
    }
    /**
     * Lazy over the same `list`; the first advance() happens in attach().
     */
    val stepIterator: StepIterator by lazy { StepIterator(list) }

    /**
     * A null location is reported through handleError and does not advance. On success the
     * iterator moves to the next step, and the location is then stored in state as a GeoPoint.
     * Failure and cancellation go straight to the caller's handlers.
     */
    override fun runAsync(handleError: (Exception) -> Unit, onCancelled: () -> Unit) {
        LocationFetcher.requestLocation(
            context = activity,
            onLocationAvailable = { location ->
                if (location == null) {
                    handleError(Exception(StringLookup.lookup(21106)))
                } else {
                    stepIterator.advance()
                    state = state.copy(location = GeoPoint(location))
                }
            },
            onLocationRequestFailure = handleError,
            onLocationRequestCancelled = onCancelled,
            isHighAccuracyLocationRequire = false
        )
    }

    override fun onChildDismissed(child: ScreenNode) {
        super.onChildDismissed(child)

        // A child that is a ResultHolder with a non-null pendingResult ends this whole flow with
        // that result, and the type-based handling below is skipped.
        val handled = (child as? ResultHolder)?.pendingResult?.let {
            applyResult(it)
            true
        } ?: false

        if (!handled) {
            // The IdentityScanDelegate branch moves on only when onResult has stored a catalog; a
            // capture dismissed without one leaves the flow where it is. ScanController likewise
            // needs a photo from onPhotoReady. NavHostDelegate and ScreenController, the
            // PERSONAL_INFO and BIOMETRIC_CONSENT children, always advance.
            when (child) {
                is IdentityScanDelegate -> if (state.catalog != null) {
                    navControllerOrNull?.let {
                        it.navigateTo(
                            this,
                            app.nav.screens2.AppNavGraph.ScreenRoute.LoginRoute
                        )
                    }
                    // Registers a back guard for LoginRoute. The nav controller is passed as a
                    // lambda so it is resolved when back is pressed, and the fallback restarts
                    // document capture.
                    registerRequest(
                        app.nav.screens2.AppNavGraph.ScreenRoute.LoginRoute,
                        app.backpress2.NavigationGuard.PopIfRouteGuard({ navController }, fallbackAction = { restartDocumentCapture() })
                    )
                }

                is ScanController -> if (state.photo != null) stepIterator.advance()
                is app.nav.host2.NavHostDelegate,
                is app.settings.controller.ScreenController -> stepIterator.advance()
            }
        }
    }

    /**
     * Shows at most one dialog: it is for the first permission whose rationale should not be
     * shown, and the return stops the loop. If every permission still wants a rationale, nothing
     * is shown.
     */
    override fun display(vararg permissions: String) {
        for (permission in permissions) {
            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                val titleRes = when {
                    // Title and message test the whole `permissions` array, not the current
                    // element. The first lookup is checked before the second, so when both
                    // permissions are present the primary texts win.
                    permissions.contains(StringLookup.lookup(21120)) -> app.strings.StringIds.permissionDeniedPrimaryTitle
                    permissions.contains(StringLookup.lookup(21121)) -> app.strings.StringIds.permissionDeniedSecondaryTitle
                    else -> app.strings.StringIds.permissionDeniedTitle
                }
                val messageRes = when {
                    permissions.contains(StringLookup.lookup(21120)) -> app.strings.StringIds.permissionDeniedPrimaryMessage
                    permissions.contains(StringLookup.lookup(21121)) -> app.strings.StringIds.permissionDeniedSecondaryMessage
                    else -> app.strings.StringIds.permissionDeniedMessage
                }
                // Settings open only when the callback receives true. The dismiss listener clears
                // `dialog`, so a later call replaces the field rather than reusing a closed
                // dialog.
                dialog = activity.createConfirmDialogOrDefault(
                    app.strings.LayoutIds3.permissionDialog,
                    activity.getString(titleRes),
                    { if (it) openAppSettings() },
                    activity.getString(messageRes),
                    activity.getString(app.strings.StringIds.permissionDialogConfirm),
                    activity.getString(app.strings.StringIds.permissionDialogCancel)
                ).apply { setOnDismissListener { dialog = null } }
                return
            }
        }
    }

    /**
     * Files in storage are deleted before the BiometricPrompt2 result ends the flow, and both run
     * inside the graph's runWithGraph.
     */
    override fun navigateUp() {
        findGraph(this).runWithGraph {
            storage.deleteFiles()
            applyResult(app.data2.Destination.BiometricPrompt2())
        }
    }

    /**
     * Restarts the step list from the first step; reset() calls advance() itself.
     */
    override fun navigateHome() {
        stepIterator.reset()
    }

    override fun addBackCallback(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun registerRequest(route: NavRoute, callback: app.backpress2.BackCallback) {
        backPressHandler.registerAction(route, callback)
    }

    override fun openUri(uri: URI?) {
        permissionHelper.handleDeepLink(uri)
    }

    /**
     * Destroying the CalendarViewModel sends the user back to document capture with the catalog
     * cleared. Any other model just pops one back-stack entry, and nothing happens if there is no
     * nav controller.
     */
    override fun onViewModelDestroyed(model: ViewModel) {
        if (model is CalendarViewModel) {
            restartDocumentCapture()
        } else navControllerOrNull?.popBackStack()
    }

    /**
     * Before the last step has been started, pendingResult is set to BiometricPrompt2 here, even
     * when applyResult has just stored a different value.
     */
    override fun detach() {
        if (!stepIterator.isDone()) {
            pendingResult = app.data2.Destination.BiometricPrompt2()
        }

        // Cancelling the shared scope also stops work launched by personalInfoState, which was
        // given this scope. It runs before super.detach() so nothing outlives the node.
        scope.coroutineContext.cancel()
        // Dismisses a permission dialog that is still open so it does not outlive the node.
        dialog?.dismiss()
        super.detach()
    }

    override fun onPermissionsResult(requestCode: Int, permissions: List<String>, screenInfo: app.screen.ScreenInfo, grantResults: List<Int>?) {
        permissionHelper.onPermissionsResult(requestCode, permissions, screenInfo, grantResults)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(StatusViewModel::class.java) -> StatusViewModel(
            // true when either of the two permissions is already granted
            ContextCompat.checkSelfPermission(activity, StringLookup.lookup(21130)) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, StringLookup.lookup(21131)) == PackageManager.PERMISSION_GRANTED,
            sessionProvider?.progress,
            this,
            RedirectUriBuilder(activity)
        )

        modelClass.isAssignableFrom(ClearViewModel::class.java) -> ClearViewModel(
            sessionProvider?.progress,
            this,
            RedirectUriBuilder(activity)
        )

        // Returns the shared lazy instance instead of building a new one.
        modelClass.isAssignableFrom(SelectionViewModel::class.java) -> flowViewModel

        // ToggleViewModel, CalendarViewModel and ActionViewModel all need documentState and throw
        // with the same message when it is null.
        modelClass.isAssignableFrom(ToggleViewModel::class.java) -> ToggleViewModel(
            store = (documentState
                ?: throw IllegalArgumentException(StringLookup.lookup(21132))).lookup,
            navigator = sessionProvider?.progress,
            parent = this,
            uriBuilder = RedirectUriBuilder(activity)
        )

        // The range resource depends on the document type already stored in documentState:
        // DRIVERS_LICENSE reads its own integer, and every other type reads the default one.
        modelClass.isAssignableFrom(CalendarViewModel::class.java) -> CalendarViewModel(
            this,
            sessionProvider?.progress,
            RedirectUriBuilder(activity),
            zoneId,
            if ((documentState ?: throw IllegalArgumentException(StringLookup.lookup(21132))).lookup
                    .documentType() == DocumentType.DRIVERS_LICENSE
            ) activity.resources.getInteger(app.strings.IntIds.calendarRangeDriversLicense) else activity.resources.getInteger(
                app.strings.IntIds.calendarRangeDefault
            ),
            documentState
        )

        modelClass.isAssignableFrom(ActionViewModel::class.java) -> ActionViewModel(
            this,
            sessionProvider?.progress,
            documentState
                ?: throw IllegalArgumentException(StringLookup.lookup(21132)),
            RedirectUriBuilder(activity)
        )

        // isEnabled is true only when the flow was created with DocumentCategory.SELFIE.
        modelClass.isAssignableFrom(FlagViewModel::class.java) -> FlagViewModel(
            this,
            sessionProvider?.progress,
            isEnabled = selectionMode == DocumentCategory.SELFIE,
            RedirectUriBuilder(activity)
        )

        // Receives a snapshot: booking and receipt are built from the two states now, and later
        // changes to `state` reach this model only if create() is called again.
        modelClass.isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(
            this,
            sessionProvider?.progress,
            state.copy(
                booking = documentState?.buildFilter(),
                receipt = personalInfoState?.buildRequest()
            ),
            ProfileFlowCombiner(fileCleaner = storage)
        )

        else -> throw IllegalArgumentException(StringLookup.lookup(21134) + modelClass.simpleName)
    } as T

    /**
     * Every error event, including null, is handled the same way: stored files are deleted and the
     * flow ends through navigateUp().
     */
    override fun logEvent(event: AccountEvent.ErrorEvent?) {
        navigateUp()
    }

    override fun onPhotoReady(photo: PhotoRef) {
        state = this.state.copy(photo = photo)
    }

    /**
     * Pops only when DetailRoute is the current route, so a reload on any other screen leaves the
     * back stack untouched.
     */
    override fun reload() {
        if (navControllerOrNull?.let { it.isCurrentRoute(app.nav.screens2.AppNavGraph.ScreenRoute.DetailRoute) } == true) {
            navControllerOrNull?.popBackStack()
        }
    }

    /**
     * The catalog is stored in state before documentState is checked, so a missing documentState
     * still leaves the catalog set when the exception is thrown. personalInfoState is optional and
     * is skipped when absent.
     */
    override fun onResult(catalog: Catalog) {
        state = state.copy(catalog = catalog)
        documentState?.applySelection(catalog.transaction, 10L) ?: throw IllegalArgumentException(
            StringLookup.lookup(21137)
        )
        personalInfoState?.applyRecord(catalog.transaction)
    }

    /**
     * Order matters: the node is attached first, then the permission presenter gets its view, then
     * the first step starts.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        dispatchEvent(this)
        stepIterator.advance()
    }

    override fun openDetails() {
        navControllerOrNull?.let {
            it.navigateTo(
                this,
                app.nav.screens2.AppNavGraph.ScreenRoute.DetailRoute
            )
        }
    }

    /**
     * The capture children started here report back through onChildDismissed, not through
     * advance(). Models with no branch here (StatusViewModel, ActionViewModel, HomeViewModel) move
     * the flow forward as soon as they attach.
     */
    override fun onAttach(model: ViewModel) {
        when {
            model is ClearViewModel -> navControllerOrNull?.let {
                it.navigateTo(
                    this,
                    app.nav.screens2.AppNavGraph.ScreenRoute.ListRoute
                )
            }

            model is SelectionViewModel -> navControllerOrNull?.let {
                it.navigateTo(
                    this,
                    app.nav.screens2.AppNavGraph.ScreenRoute.EditRoute
                )
            }

            model is ToggleViewModel -> startDocumentCapture(
                documentState ?: throw IllegalArgumentException(
                    StringLookup.lookup(21139)
                )
            )

            model is CalendarViewModel -> navControllerOrNull?.let {
                it.navigateTo(
                    this,
                    app.nav.screens2.AppNavGraph.ScreenRoute.SearchRoute
                )
            }

            model is FlagViewModel -> startSelfieCapture()
            else -> stepIterator.advance()
        }
    }

    /**
     * Stores the result before detach(), so the parent can read it through getPendingResult once
     * this node is gone.
     */
    private fun applyResult(result: Destination) {
        pendingResult = result
        detach()
    }

    /**
     * Builds the intent action and Uri scheme from StringLookup, with this app's package name as
     * the scheme-specific part, and starts it from the activity.
     */
    private fun openAppSettings() {
        activity.startActivity(Intent(StringLookup.lookup(21110)).apply {
            data = Uri.fromParts(
                StringLookup.lookup(21111),
                activity.packageName,
                null
            )
        })
    }

    /**
     * The activity must be a ComponentActivity, or the cast throws ClassCastException. The new
     * delegate reports through onResult and through onChildDismissed.
     */
    private fun startDocumentCapture(filter: app.settings4.PeriodFilter) {
        addChild(
            IdentityScanDelegate(
                activity as ComponentActivity,
                this@IdentityFlowFragment,
                filter
            )
        )
    }

    private fun startSelfieCapture() {
        // Needs a ComponentActivity like document capture does. The photo comes back through
        // onPhotoReady, and the dismissal through onChildDismissed.
        addChild(ScanController(activity as ComponentActivity, this@IdentityFlowFragment))
    }

    /**
     * The catalog is cleared first so onChildDismissed does not treat the new scan delegate as already
     * finished and navigate past capture.
     */
    private fun restartDocumentCapture() {
        state = state.copy(catalog = null)
        // Does nothing when there is no nav controller, but capture is still restarted below.
        navControllerOrNull?.let {
            it.popBackStackTo(
                app.chat.routes.ChatDestinations.ChatRoute.HomeRoute,
                true
            )
        }
        startDocumentCapture(
            documentState ?: throw IllegalArgumentException(StringLookup.lookup(21115))
        )
    }


    /**
     * Runs the steps one at a time in list order, and each step calls advance() again when it
     * finishes. isDone() becomes true as soon as the last step has been started, not when it
     * completes. Advancing past the end ends the flow through detach().
     */
    inner class StepIterator(private val steps: List<VerificationStep>) {
        /**
         * A var so reset() can swap in a fresh iterator that starts from the first step.
         */
        private var iterator: ListIterator<VerificationStep> = steps.listIterator()
        private var current: VerificationStep? = null

        fun isDone(): Boolean = !iterator.hasNext()

        /**
         * Each call past the end calls detach() again; only the first call advances into the next
         * step.
         */
        fun advance() {
            if (iterator.hasNext()) {
                val step = iterator.next()
                current = step
                runStep(step)
            } else {
                detach()
            }
        }

        fun reset() {
            iterator = steps.listIterator()
            current = null
            advance()
        }

        /**
         * Navigation steps use navigateWithCallback and are skipped when there is no nav
         * controller, and then nothing calls advance(). Child steps add a node whose dismissal is
         * handled in onChildDismissed.
         */
        private fun runStep(step: VerificationStep) {
            when (step) {
                VerificationStep.BIOMETRIC_CONSENT -> addChild(
                    app.settings.controller.ScreenController(
                        config,
                        sessionProvider?.progress
                    )
                )

                VerificationStep.REQUEST_GEOLOCATION -> navControllerOrNull?.let {
                    it.navigateWithCallback(
                        this@IdentityFlowFragment,
                        app.nav.screens2.AppNavGraph.ScreenRoute.HomeRoute
                    )
                }

                VerificationStep.DOCUMENT_SCAN -> navControllerOrNull?.let {
                    it.navigateWithCallback(
                        this@IdentityFlowFragment,
                        app.nav.screens2.AppNavGraph.ScreenRoute.SettingsRoute
                    )
                }

                VerificationStep.SELFIE_SCAN -> navControllerOrNull?.let {
                    it.navigateWithCallback(
                        this@IdentityFlowFragment,
                        app.nav.screens2.AppNavGraph.ScreenRoute.HistoryRoute
                    )
                }

                // personalInfoState is non-null whenever this branch runs, since it is built
                // exactly when PERSONAL_INFO is in the same list this iterator walks.
                VerificationStep.PERSONAL_INFO -> addChild(
                    app.nav.host2.NavHostDelegate(
                        activity,
                        personalInfoState
                            ?: throw IllegalArgumentException(StringLookup.lookup(4280)),
                        allowSkip,
                        sessionProvider?.progress,
                        config
                    )
                )

                VerificationStep.UPLOAD -> navControllerOrNull?.let {
                    it.navigateWithCallback(
                        this@IdentityFlowFragment,
                        app.nav.screens2.AppNavGraph.ScreenRoute.AboutRoute
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The `when` has no else, so these four cases cover every DocumentCategory. The chosen
         * mode is also kept as selectionMode, which create() uses for FlagViewModel.
         */
        fun newInstance(
            activity: Activity,
            config: app.instruction.Instruction,
            mode: DocumentCategory,
            sessionId: app.consent.CacheRecord.ActionUiState?
        ): IdentityFlowFragment {
            return IdentityFlowFragment(
                activity,
                config,
                list = when (mode) {
                    DocumentCategory.SELFIE -> VerificationStep.Companion.stepsWithoutSelfieScan
                    DocumentCategory.DOCUMENT -> VerificationStep.Companion.minimalSteps
                    DocumentCategory.DOCUMENT_SELFIE -> VerificationStep.Companion.allSteps
                    DocumentCategory.DOCUMENT_SELFIE_PERSONAL_INFO -> VerificationStep.Companion.stepsWithoutPersonalInfo
                },
                selectionMode = mode,
                sessionProvider = sessionId
            )
        }
    }
}
