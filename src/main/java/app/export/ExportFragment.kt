/*
 * Runs the export flow for one document category as a navigation node. On attach it maps the
 * category to a route, registers a pop-and-notify back guard for that route and navigates there.
 * It also creates the download and export view models, passing itself as their host along with the
 * account list, and serves their requests: picking an output file through an activity, opening a
 * document in a nested PDF viewer, and binding back actions. All back handling goes through one
 * shared BackPressHandler.
 */
package app.export

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.backpress2.BackCallback
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.bridge.DocumentViewModel
import app.browser2.ControllerHolder
import app.account6.Account
import app.data4.DocumentCategory
import app.download.ChargesViewModel
import app.download.InvestmentReportDownloader
import app.download.SelectionViewModel
import app.download.StatementViewModel
import app.download.TaxCertificateDownloader
import app.download.TransactionExportViewModel
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.locale.LocaleManager
import app.logging.AppLog
import app.navigation.base.NavRoute
import app.navigation13.NavigationUtils
import app.navigation8.NavGraphRoutes
import app.pair.StringPair
import app.strings.LayoutIds
import app.toolbar.ToolbarConfig
import app.strings.bk_2
import java.io.OutputStream
import java.net.URI

class ExportFragment(
    private val activity: Activity,
    private val category: DocumentCategory,
    private val categories: List<Account>
) : ScreenNode(), BackHandler, TransactionExportViewModel.Host {

    private val backHandler = BackPressHandler()
    /**
     * Resolved on first access, which happens only when a TransactionExportViewModel is created,
     * so other categories never query the provider.
     */
    private val locale by lazy {  LocaleManager.provider(activity).locale }

    /**
     * Opens the screen for the selected category; dismisses this node when there is
     * no route for it or no navigation controller.
     */
    private fun navigateToCategory() {
        // Each listed category has its own route, so TAX_CERTIFICATES yields ThirdDestination; any
        // unlisted category yields null.
        val route : NavRoute? = when (category) {
            DocumentCategory.FINANCIAL_YEAR_OVERVIEWS -> NavGraphRoutes.Destination.SecondDestination.instance
            DocumentCategory.TAX_CERTIFICATES -> NavGraphRoutes.Destination.ThirdDestination.instance
            DocumentCategory.ACCOUNT_STATEMENTS -> NavGraphRoutes.Destination.FourthDestination.instance
            DocumentCategory.CHARGES_OVERVIEWS -> NavGraphRoutes.Destination.FifthDestination.instance
            DocumentCategory.INVESTMENT_REPORTS -> NavGraphRoutes.Destination.SixthDestination.instance
            DocumentCategory.EXPORT_TRANSACTIONS -> NavGraphRoutes.Destination.SeventhDestination.instance
            else -> null
        }
        route?.let {
            // The guard is registered before navigating, so it is in place when the destination is
            // shown. The inner let is this block's last expression, so a missing nav controller
            // also makes the block null and reaches detach.
            bindExportAction(it, NavigationGuard.PopAndNotifyGuard(::getNavController, this))
            getNavControllerOrNull()?.let { nc ->
                NavigationUtils.navigateTo(nc, this@ExportFragment, route)
            }
        } ?: kotlin.run { detach() }
    }

    /**
     * Builds an intent whose MIME type is pair.first and whose extra is pair.second, then launches
     * it through the activity's controller. The chosen URI is opened for writing and the stream is
     * passed to onOutputStream; nothing here closes it.
     */
    override fun requestAuthorization(
        pair: StringPair,
        onOutputStream: (OutputStream) -> Unit,
        onCancel: () -> Unit
    ) {
        val intent = Intent(bk_2.a(48259))
            .apply {
                addCategory(bk_2.a(48260))
                type = pair.first
                putExtra(bk_2.a(48261), pair.second)
            }
        (activity as? ControllerHolder)?.controller?.launchWithListener(intent) {
            // A non-OK result calls onCancel. An OK result with no data URI, or with a URI the
            // resolver cannot open, returns without calling either callback.
            if (it.resultCode == Activity.RESULT_OK) {
                val uri = it.data?.data ?: return@launchWithListener
                val outputStream: OutputStream = activity.contentResolver.openOutputStream(uri) ?: return@launchWithListener
                onOutputStream(outputStream)
            } else onCancel()
        } ?: run {
            AppLog.rootTree.error(bk_2.a(48262))
            onCancel()
        }
    }

    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        backHandler.onBackPressed(callback)
    }

    override fun bindExportAction(
        route: NavRoute,
        callback: BackCallback
    ) {
        backHandler.registerAction(route, callback)
    }

    /**
     * Pops the back stack and dismisses this node.
     */
    override fun reload() {
        getNavControllerOrNull()?.popBackStack()
        detach()
    }

    /**
     * Creates the view model based on the given class.
     *
     * @param modelClass The class of the view model to create.
     *
     * @return The created view model.
     *
     * @throws IllegalArgumentException If the view model class is unknown.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createModel(modelClass) as T

    @Suppress("UNCHECKED_CAST")
    private fun createModel(modelClass: Class<*>): ViewModel {
        return when {
            // isAssignableFrom is true when the listed class is the requested class or a subtype
            // of it, so branch order matters. A request for ViewModel itself matches this first
            // branch and gets a SelectionViewModel.
            modelClass.isAssignableFrom(SelectionViewModel::class.java) -> SelectionViewModel(this)
            modelClass.isAssignableFrom(TaxCertificateDownloader::class.java) -> TaxCertificateDownloader(this, categories)
            modelClass.isAssignableFrom(StatementViewModel::class.java) -> StatementViewModel(this, categories)
            modelClass.isAssignableFrom(ChargesViewModel::class.java) -> ChargesViewModel(this, categories)
            modelClass.isAssignableFrom(InvestmentReportDownloader::class.java) -> InvestmentReportDownloader(this, categories)
            modelClass.isAssignableFrom(TransactionExportViewModel::class.java) -> TransactionExportViewModel(this, locale, categories)
            else -> throw IllegalArgumentException(bk_2.a(48267) + modelClass.simpleName)
        }
    }

    override fun openUri(uri: URI, title: String?) {
        // The child shows the document at uri as a PDF in a plain dialog, with the given title
        // (which may be null) and a close button.
        addChild(
            NestedNavigator.newInstance(
                FileChooserDelegate(
                    activity,
                    uri,
                    DialogConfig.PlainDialogConfig(
                        LayoutIds.messageRes,
                        ToolbarConfig.TitledConfig(title, backButtonStyle = ToolbarConfig.ButtonStyle.CLOSE)
                    ),
                    documentType = DocumentViewModel.DocumentType.PDF
                )
            )
        )
    }

    /** A link opens as [openUri] does, without a title. */
    override fun closeUri(url: URI) = openUri(url, null)

    override fun attach(navigationHost: NavigationHost) {
        // The base attach runs first, so this node is attached to the host before
        // navigateToCategory looks up the nav controller.
        super.attach(navigationHost)
        navigateToCategory()
    }
}
