/*
 * Hosts the identity document scan flow inside an activity. On attach it either goes straight to
 * the chat home route when the debug skip flag is on, or first waits for a password sign-in. It
 * then acts as router for the DocumentScanViewModel it builds in create. Scan outcomes come back
 * through showResult, which maps them and hands them to the listener, or through showError, which
 * offers a retry dialog. Back presses go through a BackPressHandler that attach primes with a
 * HomeRoute guard, and the exit paths end in dismiss, which closes any open dialog before the base
 * teardown.
 */
package app.identity

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import app.auth5.SignInRequest
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard.PopAndNotifyGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.chat.routes.ChatDestinations.ChatRoute.HomeRoute
import app.chat.routes.ChatDestinations.ChatRoute.HomeRoute.ChatArgs
import app.config3.weakRefs
import app.documentscan.DocumentScanViewModel
import app.documentscan.DocumentScanRouter
import app.documentscan.DocumentMetadata
import app.state5.SelectionKey
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.mapping7.ResultMapper
import app.model16.Catalog
import app.navigation.base.NavRoute
import app.navigation13.createConfirmDialogOrDefault
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.rationale.BasePresenter
import app.reporting.ReportDispatcher
import app.screen.ScreenInfoHelper
import app.screens.BaseScreen.BaseHost
import app.settings4.PeriodFilter
import app.state5.CaptureErrorModel
import app.state5.ResultModel
import app.tallalin.ActivityStateWatcher
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import com.bugsnag.android.BreadcrumbType
import java.net.URI

class IdentityScanDelegate(
    private val activity: ComponentActivity,
    private val listener: ResultListener,
    private val dependencies: PeriodFilter,
    private val stateWatcher: ActivityStateWatcher = ActivityStateWatcher(activity)
) : ScreenNode(), BackHandler, DocumentScanRouter, BaseHost {

    /**
     * Called once per showResult, with the mapped result, just before the delegate dismisses
     * itself.
     */
    interface ResultListener {
        fun onResult(result: Catalog)
    }

    private val backPressHandler = BackPressHandler()

    private val presenter = BasePresenter()

    /**
     * Read once at construction. The same value bypasses the sign-in step in attach and is passed
     * as mockEnabled in every ChatArgs built here.
     */
    private val skipIdentityScanner =
        FeatureRegistry.evaluate(DebugFeature.SKIP_IDENTITY_SCANNER)

    /**
     * Holds the open error dialog so dismiss can close it; the dismiss listener set in showError
     * clears it again.
     */
    private var dialog: AlertDialog? by weakRefs()

    /**
     * Acts only while HomeRoute is current: it pops that route, then shows a dialog where
     * confirming navigates to HomeRoute again with fresh ChatArgs and declining dismisses the
     * whole delegate.
     */
    override fun showError(errorModel: CaptureErrorModel) {
        if (getNavControllerOrNull()?.isCurrentRoute(HomeRoute) == true) {
            getNavControllerOrNull()?.popBackStack()
            val nav = activity.createConfirmDialogOrDefault(
                LayoutIds3.scanErrorImage,
                errorModel.errorMessageFor(),
                { didConfirm ->
                    if (didConfirm) {
                        getNavControllerOrNull()?.navigateTo(
                            this,
                            HomeRoute,
                            ChatArgs(
                                mockEnabled = skipIdentityScanner,
                                cachePath = activity.cacheDir.toString() + StringLookup.a(13133)
                            )
                        )
                    } else {
                        dismiss()
                    }
                },
                negativeButtonText = activity.getString(StringIds.scanErrorNegativeButton),
                positiveButtonText = activity.getString(StringIds.scanErrorPositiveButton),
                title = activity.getString(StringIds.scanErrorHelpText),
                negativeButtonVisible = true
            )
            nav.setOnDismissListener {
                dialog = null
            }
            dialog = nav
        }
    }

    /**
     * The when is an expression over the enum, so adding a CaptureErrorModel value fails to
     * compile until it gets a message here.
     */
    private fun CaptureErrorModel.errorMessageFor(): String = activity.getString(
        when (this) {
            CaptureErrorModel.CAMERA_PERMISSION_NOT_GRANTED -> StringIds.cameraPermissionNotGranted
            CaptureErrorModel.CAMERA_NOT_AVAILABLE -> StringIds.cameraNotAvailable
            CaptureErrorModel.RECORDING_FAILED -> StringIds.recordingFailed
            CaptureErrorModel.TIMEOUT -> StringIds.timeout
            CaptureErrorModel.RECORD_AUDIO_PERMISSION_NOT_GRANTED -> StringIds.recordAudioPermissionNotGranted
            CaptureErrorModel.SCANNER_INTERRUPTED -> StringIds.scannerInterrupted
            CaptureErrorModel.UNKNOWN -> StringIds.unknownError
        }
    )

    override fun onBackPressed(callback: OnBackPressedCallback) {
        backPressHandler.onBackPressed(callback)
    }

    override fun registerAction(route: NavRoute, callback: BackCallback) {
        backPressHandler.registerAction(route, callback)
    }

    override fun openUri(uri: URI?) {
        presenter.openUri(uri)
    }

    /**
     * Pops the current route first, then tears down the delegate together with any open dialog.
     */
    override fun onViewModelDestroyed(viewModel: ViewModel) {
        getNavControllerOrNull()?.popBackStack()
        dismiss()
    }

    /**
     * Closes the dialog before the base dismiss runs; the dialog's dismiss listener then sets the
     * field back to null.
     */
    override fun dismiss() {
        dialog?.dismiss()
        super.dismiss()
    }

    override fun presentScreen(
        id: Int,
        rights: List<Boolean>,
        info: ScreenInfoHelper.ScreenInfo,
        extras: List<Parcelable>?
    ) {
        presenter.presentScreen(id, rights, info, extras)
    }

    /**
     * Builds DocumentScanViewModel with this delegate as its router and the configured document
     * type, throwing IllegalArgumentException when no type is set. Other classes fall through to
     * the base factory. The unchecked cast holds because the first branch runs only when VM is
     * DocumentScanViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = when {
        modelClass.isAssignableFrom(DocumentScanViewModel::class.java) -> DocumentScanViewModel(
            this,
            dependencies.lookup.documentType()
                ?: throw IllegalArgumentException(StringLookup.a(31466).toString())
        )
        else -> super.create(modelClass)
    } as VM

    /**
     * The listener is notified before dismiss, so it receives the result before teardown starts.
     */
    override fun showResult(paymentAlias: ResultModel) {
        listener.onResult(ResultMapper.toSearchResult(paymentAlias))
        dismiss()
    }

    /**
     * Launches an activity whose intent data is a Uri built from a looked-up scheme and this app's
     * package name; the delegate does not dismiss itself here.
     */
    override fun close() {
        activity.startActivity(
            Intent(StringLookup.a(31469)).apply {
                data = Uri.fromParts(StringLookup.a(31470), activity.packageName, null)
            }
        )
    }

    /**
     * super.attach runs first, ahead of the navigation lookups below. For example, with the debug
     * flag on, navigation to HomeRoute happens at once; with it off, navigation waits for the
     * password sign-in callback, and a false result dismisses the delegate instead.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        registerObserver(this)

        val homeRoute = HomeRoute
        val chatArgs = ChatArgs(
            mockEnabled = skipIdentityScanner,
            cachePath = activity.cacheDir.toString() + StringLookup.a(31471)
        )

        // Routes back presses on HomeRoute through PopAndNotifyGuard, whose match callback
        // dismisses the delegate.
        registerAction(
            homeRoute,
            PopAndNotifyGuard(
                ::getNavController,
                this,
                onMatch = { dismiss() }
            )
        )

        if (skipIdentityScanner) {
            getNavControllerOrNull()?.navigateTo(this, homeRoute, chatArgs)
        } else {
            stateWatcher.observeSignIn(SignInRequest.PasswordRequest) { didComplete ->
                if (didComplete) {
                    getNavControllerOrNull()?.navigateTo(this, homeRoute, chatArgs)
                } else {
                    dismiss()
                }
            }
        }
    }

    /**
     * Sets the given node as the presenter's view; attach passes this delegate.
     */
    fun registerObserver(observer: ScreenNode) {
        presenter.setView(observer)
    }

    /**
     * An empty map leaves no breadcrumb. Otherwise the whole map is attached to a STATE-type
     * breadcrumb sent through ReportDispatcher.
     */
    override fun hideDetails(state: Map<SelectionKey, DocumentMetadata>) {
        if (state.isNotEmpty()) {
            ReportDispatcher.leaveBreadcrumb(StringLookup.a(31474), state, BreadcrumbType.STATE)
        }
    }
}
