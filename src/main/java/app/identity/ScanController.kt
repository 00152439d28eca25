/*
 * Runs a selfie capture flow inside a host activity. On attach it registers a result callback for
 * the capture route, then opens that route. It opens it at once when the debug skip flag is set,
 * and otherwise only after a password sign-in succeeds. A capture reaches showResult, is kept in
 * scanResult and shown on the page route; when the page model attaches, the image is converted,
 * handed to the ResultListener, and the node dismisses itself. Analysis errors pop the capture
 * route and show a dialog that either retries or dismisses, while back callbacks and forwarded
 * results go to a BackPressHandler and a BasePresenter.
 */
package app.identity

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import app.auth5.SignInRequest
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.config3.weak
import app.dialog5.RedirectUriBuilder
import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.host.HostContract.BaseHost
import app.navigation.base.NavRoute
import app.navigation13.createConfirmDialogOrDefault
import app.navigation13.isCurrentRoute
import app.navigation13.navigateTo
import app.navigation24.AppNavigation.Route.CacheRoute
import app.navigation24.AppNavigation.Route.CacheRoute.CacheArgs
import app.navigation24.AppNavigation.Route.PageRoute
import app.rationale.BasePresenter
import app.reporting.ReportDispatcher
import app.screen.ScreenInfoHelper.ScreenInfo
import app.state5.DismissScope
import app.state5.ImagePairModel
import app.tallalin.ActivityStateWatcher
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.model16.PhotoRef
import com.bugsnag.android.BreadcrumbType
import identification.selfiescan.SelfieScanPage
import identification.selfiescan.SelfieScanPage.SelfieScanScreen
import identification.selfiescan.SelfieScanViewModel
import ui.mapper.toModel
import java.net.URI

internal class ScanController(
    private val activity: ComponentActivity,
    private val listener: ResultListener,
    private val cameraHelper: ActivityStateWatcher = ActivityStateWatcher(activity),
) : ScreenNode(), BackHandler, SelfieScanViewModel.SelfieScanCallbacks, SelfieScanScreen, BaseHost {

    /**
     * Called from onAttach with the converted capture once the page model has attached.
     */
    internal interface ResultListener {
        fun onPhotoReady(result: PhotoRef)
    }

    /**
     * Holds the capture between showResult and the page model being created; create throws when it
     * is null and onAttach dereferences it with !!, so it must be set before navigating to
     * PageRoute.
     */
    private var scanResult: ImagePairModel? = null

    private val callbackHelper = BackPressHandler()
    private val presenter = BasePresenter()

    /**
     * Evaluated once per instance; it decides whether sign-in is skipped and is also passed to the
     * capture route args and the scan view model.
     */
    private val skipScanner: Boolean = FeatureRegistry.evaluate(DebugFeature.SKIP_IDENTITY_SCANNER)

    /**
     * Reset to null by the dialog's dismiss listener, so dismiss never acts on an already closed
     * dialog.
     */
    private var dialog: AlertDialog? by weak()

    /**
     * Leaves the capture route and drops the held image.
     */
    override fun onCaptured() {
        navController?.navigateUp()
        scanResult = null
    }

    override fun showAnalysisError(reason: DismissScope) {
        // Errors are only handled while the capture route is on top; otherwise nothing happens.
        if (navController?.isCurrentRoute(CacheRoute.instance) == true) {
            // The failed capture route is popped first, so a retry pushes a new instance of it.
            navController?.popBackStack()
            dialog = activity.createConfirmDialogOrDefault(
                LayoutIds3.iv, getErrorMessage(reason),
                { clicked ->
                    when (clicked) {
                        // Retry reopens the capture route with a cache path built like the one in
                        // attach but from a different lookup key; any other value dismisses the
                        // whole node.
                        true -> navController?.navigateTo(this@ScanController, CacheRoute.instance, CacheArgs(skipScanner, activity.cacheDir.toString() + StringLookup.get(17970)))
                        else -> dismiss()
                    }
                },
                activity.getString(StringIds.dH),
                activity.getString(StringIds.cj),
                activity.getString(StringIds.FU),
                cancellable = true,
            ).apply {
                setOnDismissListener { dialog = null }
            }
        }
    }

    /**
     * The when has no else branch, so each new DismissScope value needs its own message here; the
     * models and Play Services failures share one string.
     */
    private fun getErrorMessage(reason: DismissScope): String = activity.getString(
        when (reason) {
            DismissScope.CAMERA_PERMISSION_NOT_GRANTED -> StringIds.xj
            DismissScope.CAMERA_NOT_AVAILABLE -> StringIds.Kt
            DismissScope.TIMEOUT -> StringIds.jX
            DismissScope.FACE_DISAPPEARED -> StringIds.fZ
            DismissScope.RECORD_AUDIO_PERMISSION_NOT_GRANTED -> StringIds.EZ
            DismissScope.MULTIPLE_FACES_DETECTED -> StringIds.pt
            DismissScope.RECORDING_FAILED -> StringIds.lN
            DismissScope.SCANNER_INTERRUPTED -> StringIds.Gh
            DismissScope.RECOGNITION_MODELS_NOT_DOWNLOADED, DismissScope.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE -> StringIds.Mi
            DismissScope.UNKNOWN -> StringIds.eq
        }
    )

    override fun addBackCallback(callback: OnBackPressedCallback) = callbackHelper.addBackCallback(callback)
    override fun addResultCallback(route: NavRoute, callback: BackCallback) = callbackHelper.addResultCallback(route, callback)
    override fun setUri(uri: URI?) = presenter.setUri(uri)

    override fun onViewModelDestroyed(model: ViewModel) {
        // Remove this screen from the backstack
        navController?.popBackStack()
        dismiss()
    }

    override fun dismiss() {
        // Closes an open error dialog before the node itself is dismissed.
        dialog?.dismiss()
        super.dismiss()
    }

    override fun onResultsReceived(requestCode: Int, items: List<Any>, panel: ScreenInfo, actions: List<Any>?) =
        presenter.onResultsReceived(requestCode, items, panel, actions)

    /**
     * Each branch must build the requested class, since the result is cast to T unchecked; the
     * page model receives the full bitmap of the held capture.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(SelfieScanViewModel::class.java) -> SelfieScanViewModel(this, skipScanner)
        modelClass.isAssignableFrom(SelfieScanPage::class.java) -> SelfieScanPage(
            this, scanResult?.full?.asImageBitmap() ?: throw IllegalArgumentException(StringLookup.get(31389)),
            RedirectUriBuilder(activity)
        )

        else -> super.create(modelClass)
    } as T

    override fun showResult(result: ImagePairModel) {
        // Stored before navigating because creating the page model reads scanResult.
        scanResult = result
        navController?.navigateTo(this, PageRoute.instance)
    }

    /**
     * Starts an activity whose intent data is a URI built from this app's package name.
     */
    override fun showPreview() = activity.startActivity(
        Intent(StringLookup.get(31392)).setData(Uri.fromParts(StringLookup.get(31393), activity.packageName, null))
    )

    override fun attach(navigationHost: NavigationHost?) {
        super.attach(navigationHost)
        // Binds the presenter to this node so forwarded results reach it.
        attachDelegate(this)

        val route = CacheRoute.instance
        val args = CacheArgs(skipScanner, activity.cacheDir.toString() + StringLookup.get(31394))
        // Registered before any navigation so the guard already exists when the capture route
        // first returns; the guard dismisses the node.
        addResultCallback(route, NavigationGuard.PopAndNotifyGuard(this::getNavController, this) { dismiss() })

        if (skipScanner) {
            navController?.navigateTo(this, route, args)
        } else {
            // Sign-in gates the scanner: success opens the capture route, any other outcome
            // dismisses.
            cameraHelper.observeSignIn(SignInRequest.PasswordRequest) { success ->
                when (success) {
                    true -> navController?.navigateTo(this, route, args)
                    else -> dismiss()
                }
            }
        }
    }

    override fun showMetrics(metrics: Map<*, *>) {
        // Empty maps are skipped so no empty breadcrumb is recorded.
        if (metrics.isNotEmpty()) {
            ReportDispatcher.leaveBreadcrumb(StringLookup.get(31396), metrics, BreadcrumbType.STATE)
        }
    }

    fun attachDelegate(screen: ScreenNode) = presenter.bind(screen)

    override fun onAttach(model: ViewModel) {
        // Only a SelfieScanPage attach delivers the photo; other models are ignored.
        when (model) {
            is SelfieScanPage -> {
                listener.onPhotoReady(scanResult!!.toModel())
                dismiss()
            }
        }
    }
}
