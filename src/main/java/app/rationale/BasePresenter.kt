package app.rationale

import android.app.Activity
import app.banking.session.NestedNavigator
import app.banking.session.ScreenNode
import app.base.BaseScreen
import app.consent2.ServiceScreen
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.finance.Resource
import app.items.ServiceItems
import app.screen.ScreenInfoHelper
import app.strings.LayoutIds
import app.strings.MenuRes
import app.strings.StringLookup
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarConfig
import java.net.URI
import kotlin.UninitializedPropertyAccessException

open class BasePresenter(
    private val config: ToolbarAction = ToolbarAction.Back
) : BaseScreen.BaseHost, FileChooserDelegate.ExitCallback {

    /**
     * Stays null until attach() runs.
     */
    private var backingView: ScreenNode? = null

    // Throws until attach() has been called
    protected val view: ScreenNode
        get() = backingView ?: throw UninitializedPropertyAccessException(StringLookup.get(43822))

    /**
     * Each reference is replaced whenever a dialog of its kind opens, so dismissDialogs reaches
     * only the latest of each.
     */
    private var uriDialog: ScreenNode? = null
    private var fallbackDialog: ScreenNode? = null

    /**
     * A null uri opens the fallback service screen. A non-null uri always gets the file chooser
     * dialog.
     */
    override fun onOpenUri(uri: URI?) {
        val themedDialog: ScreenNode = uri
            ?.let { createUriDialog(view.activity, it) }
            ?.also { uriDialog = it }
            ?: ServiceScreen.createScreen(view.activity)
                .also { fallbackDialog = it }

        showDialog(themedDialog)
    }

    /** [onOpenUri] under the name the questionnaire flow calls it by. */
    fun openLink(uri: URI?) = onOpenUri(uri)

    /**
     * [showServiceScreen] under the name the questionnaire flow calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun showFeedback(
        position: Int,
        items: List<*>,
        info: ScreenInfoHelper.ScreenInfo,
        extraItems: List<*>?
    ) = showServiceScreen(position, items as List<Any>, info, extraItems as List<Any>?)

    fun attach(view: ScreenNode) {
        backingView = view
    }

    /** [attach] under the name most hosts call. */
    fun setView(view: ScreenNode) = attach(view)

    /** [attach] under the name the scan controller calls. */
    fun bind(view: ScreenNode) = attach(view)

    /** [attach] under the name the connectivity host calls. */
    fun register(view: ScreenNode) = attach(view)

    /**
     * This dialog is not stored, so dismissDialogs does not close it.
     */
    override fun showServiceScreen(
        titleRes: Int,
        items: List<Any>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<Any>?
    ) {
        val dialogScreen = ServiceScreen(
            serviceName = view.activity.getString(titleRes),
            serviceItems = listOf(ServiceItems.Group(items as List<Resource>)),
            serviceType = screenInfo,
            extraItems = actions as List<ServiceItems>?
        )

        val dialog = NestedNavigator.create(
            dialogScreen,
            LayoutIds.dialogContainer
        )

        // view is read here, so this needs attach() to have run.
        showDialog(dialog)
    }

    /**
     * [showServiceScreen] under the name the deep-link hosts of app.screens3 call it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun restoreState(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

    /**
     * [showServiceScreen] under the name the link flows of app.screens3 and the scan controller
     * call it by.
     */
    fun onResultsReceived(
        titleRes: Int,
        items: List<Any>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<Any>?
    ) = showServiceScreen(titleRes, items, screenInfo, actions)

    /**
     * [showServiceScreen] under the name the text hosts of app.nav6 call it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatchAction(
        code: Int,
        actions: List<*>,
        host: ScreenInfoHelper.ScreenInfo,
        launchers: List<*>?
    ) = showServiceScreen(code, actions as List<Any>, host, launchers as List<Any>?)

    /**
     * [showServiceScreen] under the name the connectivity host of app.screens3 calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleActivityResult(
        requestCode: Int,
        resultCode: List<*>,
        data: ScreenInfoHelper.ScreenInfo,
        config: List<*>?
    ) = showServiceScreen(requestCode, resultCode as List<Any>, data, config as List<Any>?)

    /**
     * [showServiceScreen] under the name the navigation hosts calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun openRoute(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

    /**
     * [showServiceScreen] under the name the joint account host calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleResult(
        resultCode: Int,
        data: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        callback: List<*>?
    ) = showServiceScreen(resultCode, data as List<Any>, screenInfo, callback as List<Any>?)

    /**
     * [showServiceScreen] under the name the flow coordinator calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun handleSelection(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

    /**
     * [showServiceScreen] under the name the screen delegates calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun onItemsChanged(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

    /**
     * [showServiceScreen] under the name the screen controller calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun showOptions(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

    /**
     * [showServiceScreen] under the name the scan delegate calls it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun presentScreen(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

    /**
     * [showServiceScreen] under the name the limit hosts and the AlvoVex screen call it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun showDialog(
        titleRes: Int,
        items: List<*>,
        screenInfo: ScreenInfoHelper.ScreenInfo,
        actions: List<*>?
    ) = showServiceScreen(titleRes, items as List<Any>, screenInfo, actions as List<Any>?)

    /**
     * [showServiceScreen] under the name the permission hosts of app.screens3 call it by.
     */
    @Suppress("UNCHECKED_CAST")
    fun onPermissionsResult(
        requestCode: Int,
        permissions: List<*>,
        request: ScreenInfoHelper.ScreenInfo,
        results: List<*>?
    ) = showServiceScreen(requestCode, permissions as List<Any>, request, results as List<Any>?)

    protected fun dismissDialogs() {
        uriDialog?.detach()
        fallbackDialog?.detach()
    }

    private fun showDialog(dialog: ScreenNode) {
        view.addChild(dialog)
    }

    private fun createUriDialog(
        activity: Activity,
        uri: URI
    ): NestedNavigator {
        // This presenter is the exit listener, so a subclass's onExit gets the chooser's exit.
        val delegate = FileChooserDelegate(
            activity = activity,
            uri = uri,
            dialogConfig = DialogConfig.PlainDialogConfig(
                LayoutIds.dialogContainer,
                ToolbarConfig.BackConfig(ToolbarConfig.ButtonStyle.CLOSE, MenuRes.closeIcon),
                config
            ),
            exitCallback = this
        )

        return NestedNavigator.create(
            delegate,
            LayoutIds.dialogContainer
        )
    }

    /**
     * No-op by default.
     */
    override fun onExit() {}
}
