/*
 * Runs the app-blocking flow as a ScreenNode that also serves as the factory for ActionViewModel
 * and DetailViewModel, passing itself to both as listener and navigator. On attach, it picks a
 * navigation route from the AppBlockingException subtype: HomeRoute for maintenance, DetailRoute
 * for an outdated client; any other subtype throws. The detail model gets the maintenance text, or
 * a default. The action opens the app-store URI. Closing the detail stores a pending Destination,
 * then detaches. The editor action detaches and starts an activity whose class name comes from a
 * string resource.
 */
package app.blocking2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import app.banking.session.BackPressHandler
import app.banking.session.NavigationHost
import app.banking.session.ResultHolder
import app.banking.session.ScreenNode
import app.config4.ServiceConstants
import app.data2.Destination
import app.flow5.toAndroidUri
import app.model10.ItemGroups
import app.navigation13.setNavigationCallbackOnce
import app.screens.NavGraph
import app.strings.StringDecoder
import app.strings.StringIds
import com.obtavex.mobile.bankingservice.securetransport.appblockingerror.AppBlockingException
import ui.viewmodel.detail.ActionViewModel
import ui.viewmodel.detail.DetailViewModel

/**
 * Navigation coordinator for the app-blocking dialog flow.
 *
 * Orchestrates [ActionViewModel] and [DetailViewModel] based on the specific
 * [AppBlockingException] subtype (maintenance or client-outdated) and provides
 * editor/app-store navigation actions.
 * @see ActionViewModel.ActionListener
 */
public class AppBlockingHandler(
    private val activity: Activity,
    private val exception: AppBlockingException,
    private val dismissible: Boolean = !ServiceConstants.ENABLED,
) : ScreenNode(),
    ResultHolder,
    BackPressHandler,
    ActionViewModel.ActionListener,
    DetailViewModel.DetailNavigator {

    /**
     * Exposed through ResultHolder. In this class only closeDetail sets a value, though
     * setPendingResult can replace it.
     */
    private var pendingResult: Destination? = null

    override fun getPendingResult(): Destination? = pendingResult

    override fun setPendingResult(result: Destination?) {
        pendingResult = result
    }

    /**
     * Each cast matches the class its branch tested. Because isAssignableFrom is used, a supertype
     * of ActionViewModel also takes the first branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(ActionViewModel::class.java) -> {
                ActionViewModel(this) as T
            }
            // Example: ServerMaintenance whose secondList has a first item with non-null dutchText
            // gives that text. A null or empty list, or ClientOutdated, gives the default message.
            modelClass.isAssignableFrom(DetailViewModel::class.java) -> {
                // Falls back to a default message when no maintenance text is available
                val message = when (exception) {
                    is AppBlockingException.ServerMaintenance -> getMaintenanceMessage(exception.jsonMaintenance, activity)
                    else -> null
                } ?: StringDecoder.decode(30032)
                // By default, dismissible is the inverse of ServiceConstants.ENABLED.
                DetailViewModel(message, dismissible, this) as T
            }
            else -> throw IllegalArgumentException(StringDecoder.decode(30033) + modelClass.simpleName)
        }
    }
    /**
     * The callback is never registered. Each call sends the whole task to the background instead.
     */
    override fun addBackPressedCallback(callback: OnBackPressedCallback) {
        activity.moveTaskToBack(true)
    }

    /**
     * After super.attach(host), the route is registered only if a nav controller is available,
     * because of ?.
     */
    override fun attach(host: NavigationHost?) {
        super.attach(host)
        when (exception) {
            is AppBlockingException.ServerMaintenance -> {
                navControllerOrNull?.setNavigationCallbackOnce(this, NavGraph.Route.HomeRoute)
            }
            is AppBlockingException.ClientOutdated -> {
                navControllerOrNull?.setNavigationCallbackOnce(this, NavGraph.Route.DetailRoute)
            }
            else -> throw UnsupportedOperationException(StringDecoder.decode(30034),exception)
        }
    }

    override fun closeDetail() {
        // pendingResult is set before detach() so the result is already there when the node
        // finishes.
        pendingResult = Destination.BiometricPrompt2()
        detach()
    }

    /**
     * Only ClientOutdated starts the implicit intent. startActivity throws
     * ActivityNotFoundException if no app handles it.
     */
    override fun onAction(){
        if(exception is AppBlockingException.ClientOutdated) {
            activity.startActivity(Intent(StringDecoder.decode(30030)).also {
                it.data = exception.appStoreUri.toAndroidUri()
            })
        }
    }

    /**
     * detach() runs first, so the node stays detached even if the launch below throws.
     */
    override fun openEditor() {
        detach()
        // The activity class to open is configured as a string resource
        val editorActivity = activity.resources.getString(StringIds.sV)
        // Class.forName throws ClassNotFoundException if the resource does not name a class on the
        // classpath.
        val editorIntent = Intent(activity, Class.forName(editorActivity))
        activity.startActivity(editorIntent)
    }


    /**
     * Returns null when secondList is null or empty, or when its first item has no dutchText.
     */
    private fun getMaintenanceMessage(
        result: ItemGroups,
        activity: Context,
    ): String? {
        return result.secondList?.firstOrNull()?.dutchText
    }
}
