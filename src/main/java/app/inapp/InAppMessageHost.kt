/*
 * Hosts an in-app message screen: it supplies the view models for a link dialog and a document
 * viewer, and moves between navigation routes. When attached it goes to a detail route, and when a
 * URI is opened it goes to another. A web page talks back through two JavaScript bridges.
 * DismissBridge runs onDismiss, which logs the end of the session, tells the CloseListener and
 * detaches once the flow source completes. MessageBridge starts observeWebInApp. All coroutines
 * share one scope that detach cancels, and UI steps switch to the dispatcher from
 * dispatcherProvider.
 */
package app.inapp

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.lifecycle.ViewModel
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.bridge.DocumentViewModel
import app.bridge.JavaScriptBridge
import app.consent2.ChildFlowScreen
import app.config4.ServiceConstants
import app.endpoint.Endpoints
import app.errors.ErrorDialogs
import app.events4.AuthChannel
import app.valreza.FlowSource
import app.valreza.IbimInitiationService
import app.links.LinkDataSource
import app.logging.AppLog
import app.mapping2.toCamelCaseName
import app.navigation13.navigateTo
import app.navigation13.navigateWithOptions
import app.navigation13.showDefaultDialog
import app.navigation3.DetailNavGraph
import app.nav8.NavGraphs
import app.pair.StringPair
import app.pinning.CertificatePinChecker
import app.pinning.Tracker
import app.pinning.UriSchemePolicy
import app.settings.SettingsLoader
import app.sso.session.SsoSessionLogger
import app.strings.LayoutIds3
import app.strings.StringIds
import app.strings.StringLookup
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import app.filepicker.FileChooserDelegate as UrlOpener
import app.telmevel.SigningState
import app.telmevel.SigningStatusSource
import app.telmevel.TelmeVelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.link.LinkDialogViewModel
import java.net.URI

/**
 * With no dispatcher in the default scope, launched work starts on Dispatchers.Default; only the
 * withContext blocks run on dispatcherProvider's dispatcher, which is Dispatchers.Main by default.
 */
class InAppMessageHost(
	private val activity: Activity,
	private val parentScreen: ScreenNode,
	private val closeListener: CloseListener,
	private val linkDataSource: LinkDataSource,
	private val key: String? = null,
	private val source: String? = null,
	private val flowSource: FlowSource = FlowSource(),
	private val signingStatusSource: SigningStatusSource = SigningStatusSource(),
	private val telmeVelRepository: TelmeVelRepository = TelmeVelRepository(),
	private val tracker: Tracker = Tracker(),
	private val scope: CoroutineScope = CoroutineScope(Job()),
	private val dispatcherProvider: () -> MainCoroutineDispatcher = {
		Dispatchers.Main
	}
) : ScreenNode(), LinkDialogViewModel.Listener, DocumentViewModel.ViewerNavigator {

	/**
	 * Told when the flow ends. A listener implements either name: [close] and [refreshData] hand
	 * on to each other.
	 */
	interface CloseListener {
		fun close(): Unit = refreshData()

		/** [close], under the name of listeners that reload their data when the flow ends. */
		fun refreshData(): Unit = close()
	}

	private fun checkFlowAndClose() {
		// The flow is collected only so detach waits for it to finish or fail; the value from
		// singleOrNull is discarded, and errors are logged, not rethrown.
		scope.launch {
			flowSource
				.flow()
				.catch {
					e -> AppLog.rootTree.error(e, StringLookup.lookup(34374))
				}
				.singleOrNull()
			withContext(dispatcherProvider()) {
				detach()
			}
		}
		// This runs at once, before the launched coroutine has collected anything, so the listener
		// is told before detach.
		closeListener.close()
	}

	private fun showDialog() {
		activity.showDefaultDialog(
			LayoutIds3.iv,
			StringLookup.lookup(11047),
			activity.getString(StringIds.dH),
			activity.getString(StringIds.Fq)
		)
	}

	private fun showError(throwable: Throwable) {
		ErrorDialogs.showError(activity, LayoutIds3.iv, throwable)
	}

	fun observeWebInApp() {
		scope.launch {
			// flatMapConcat handles statuses one at a time, finishing each signing flow before
			// taking the next status.
			signingStatusSource
				.observeStatus(AuthChannel.WEB_IN_APP)
				.flatMapConcat {
					// A null status produces one Unit and no signing request.
					if (it != null) {
						telmeVelRepository
							.signRequest(it)
							.map<SigningState, Unit> {
								state ->
								if (state is SigningState.LoadingState && state.isLoading) {
									withContext(dispatcherProvider()) {
										showDialog()
									}
								}
							}
					} else {
						flowOf(Unit)
					}
				}
				.catch {
					throwable -> withContext(dispatcherProvider()) {
						showError(throwable)
					}
				}
				.collect()
		}
	}

	override fun onChildDismissed(child: ScreenNode) {
		super.onChildDismissed(child)
		// Dismissing a ChildFlowScreen child tears down this host as well; other children only get
		// the base handling.
		if (child is ChildFlowScreen) {
			detach()
		}
	}

	override fun detach() {
		// Cancelling first stops pending flows, so they cannot show dialogs or call detach again
		// after the node is gone.
		scope.coroutineContext.cancel()
		super.detach()
	}

	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

	// isAssignableFrom is also true for supertypes, so a request for a shared supertype such as
	// ViewModel gets a LinkDialogViewModel, the first match. Any other class throws.
	private fun createModel(modelClass: Class<*>): ViewModel =
		when {
			modelClass.isAssignableFrom(LinkDialogViewModel::class.java) -> {
				val settings = SettingsLoader.load(activity)
				LinkDialogViewModel(
					this,
					linkDataSource,
					key,
					source,
					IbimInitiationService(settings, refreshOnSuccess = ServiceConstants.initiationFlag)
				)
			}
			modelClass.isAssignableFrom(DocumentViewModel::class.java) -> {
				DocumentViewModel(
					this,
					UrlOpener.UrlOpenerImpl(this, activity),
					javaScriptBridges = mapOf(
						StringLookup.lookup(11053) to DismissBridge(),
						StringLookup.lookup(11054) to MessageBridge()
					),
					schemePolicy = UriSchemePolicy(
						!ServiceConstants.disabled,
						listOf(
							Endpoints.primaryHost,
							Endpoints.secondaryHost,
							Endpoints.tertiaryHost
						)
					),
					pinChecker = CertificatePinChecker(),
					sessionLogger = SsoSessionLogger.instance
				)
			}
			else -> throw IllegalArgumentException(StringLookup.lookup(11055) + modelClass.simpleName)
		}

	override fun createDocument(
		documentType: StringPair,
		callback: (java.io.OutputStream) -> Unit
	) {
		AppLog.rootTree.debug(StringLookup.lookup(11058))
	}

	override fun attach(host: NavigationHost?) {
		super.attach(host)
		// Attaching throws unless the device is below API 24 (Nougat) or the parent is a
		// QuestionnaireLauncher; without a nav controller the node attaches but does not navigate.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || parentScreen is QuestionnaireLauncher) {
			tracker.track()
			val navController = getNavControllerOrNull()
			if (navController != null) {
				navController.navigateTo(
					this,
					DetailNavGraph.DetailRouteBase.DetailRoute
				)
			}
		} else {
			throw IllegalStateException(StringLookup.lookup(11059))
		}
	}

	override fun onExit() {
		AppLog.rootTree.debug(StringLookup.lookup(11060))
	}

	override fun onDismiss() {
		// Logs the end of the session against the same name that openUri logs the start under.
		SsoSessionLogger.instance.logEnded(toCamelCaseName(linkDataSource))
		checkFlowAndClose()
	}

	override fun onCode(code: Int) {
		AppLog.rootTree.debug(StringLookup.lookup(11061))
	}

	override fun shareFile(uri: URI) {
		AppLog.rootTree.debug(StringLookup.lookup(11049))
	}

	override fun openUri(uri: URI?) {
		// The start is logged even when the null check below skips navigation.
		SsoSessionLogger.instance.logInitiated(toCamelCaseName(linkDataSource))
		val navController = getNavControllerOrNull()
		if (navController != null && uri != null) {
			navController.navigateWithOptions(
				this,
				NavGraphs.Route.DetailRoute,
				NavGraphs.Route.DetailRoute.DetailRouteData(
					uri,
					LayoutIds3.iv,
					ToolbarConfig.BackConfig(ToolbarConfig.ButtonStyle.CLOSE),
					ToolbarAction.Back
				)
			) {
				anim {
					enter = 0
				}
			}
		}
	}

	inner class DismissBridge : JavaScriptBridge {

		@JavascriptInterface
		@Suppress("UNUSED")
		override fun postMessage(message: String) {
			// JavaScript interface methods are called on a WebView background thread, so the work
			// is posted to the main looper; the message text is ignored.
			Handler(Looper.getMainLooper())
				.post {
					onDismiss()
				}
		}
	}

	inner class MessageBridge : JavaScriptBridge {

		@JavascriptInterface
		@Suppress("UNUSED")
		override fun postMessage(message: String) {
			Handler(Looper.getMainLooper())
				.post {
					// Each message starts another collection in the shared scope; earlier ones
					// keep running until detach cancels the scope.
					observeWebInApp()
				}
        }
	}
}
