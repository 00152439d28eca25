/*
 * Hosts a form screen. The factory builds FormViewModel with this screen as host, the
 * ActionUiState, a label built from the activity's resources and a fresh RedirectUriBuilder. URI
 * and permission-result callbacks all go to one PermissionRationalePresenter, which is bound to
 * this screen on attach before ObjectRoute is guarded and opened.
 */
package app.screens3

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.backpress2.BackHandler
import app.backpress2.BackPressHandler
import app.backpress2.NavigationGuard
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.config.ResourceLabelFactory
import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.instruction.Instruction
import app.navigation13.navigateTo
import app.navigation14.NavigationConfig
import app.navigation15.ScreenNavGraph
import app.screen.ScreenInfo
import app.rationale.PermissionRationalePresenter
import app.screen.ScreenInfoHelper
import feature.form.FormViewModel
import java.net.URI

class ProfileScreen(
    private val activity: Activity,
    private val dependencies: Instruction,
    private val config: CacheRecord.ActionUiState,
    navConfig: NavigationConfig
) : BaseScreen(navConfig),
    BackHandler by BackPressHandler(),
    ScreenInfoHelper.Listener,
    FormViewModel.FormHost {

    /**
     * Passes true unless dependencies is an Instruction.ClearInstruction.
     */
    private val uriRouter = PermissionRationalePresenter(
        dependencies !is Instruction.ClearInstruction,
        PermissionRationalePresenter.DialogStyle.defaultStyle()
    )

    override fun onUriReceived(uri: URI?) {
        uriRouter.onUriReceived(uri)
    }

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: List<*>,
        request: ScreenInfo,
        results: List<*>?
    ) {
        uriRouter.onPermissionsResult(requestCode, permissions, request, results)
    }

    /**
     * This overload receives CreationExtras but does not read them. FormViewModel or any supertype
     * of it yields a new FormViewModel, and other classes fall back to the base create, called
     * with the class only.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(FormViewModel::class.java)) {
            val uriBuilder = RedirectUriBuilder(activity)
            @Suppress("UNCHECKED_CAST")
            return FormViewModel(
                this, config,
                ResourceLabelFactory.buildLabel(activity.resources),
                uriBuilder
            ) as T
        }
        return super.create(modelClass) as T
    }

    fun bindEvents(screen: ScreenNode) {
        uriRouter.attach(screen)
    }

    /**
     * super.onAttach runs first. With no nav controller, the guard is attached but ObjectRoute is
     * not opened.
     */
    override fun onAttach(host: NavigationHost?) {
        super.onAttach(host)
        bindEvents(this)
        val route = ScreenNavGraph.RouteBase.ObjectRoute
        this.attachAction(route, NavigationGuard.RouteMatchGuard(this::getNavController))
        navControllerOrNull?.navigateTo(this, route)
    }
}
