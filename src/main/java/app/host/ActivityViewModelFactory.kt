/*
 * Runs a two-step flow as a navigation node. Attaching navigates to the first route, where a
 * BankAccountViewModel is built. When that model reports a value, the value is kept as the pending
 * selection and navigation moves to the second route. There a PaymentViewModel is built from that
 * selection. Once the payment model attaches, the selection goes to onResult and the node
 * detaches. So a PaymentViewModel can only be created after a selection has been recorded.
 */
package app.host

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.account3.NamePair
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.endpoint.Endpoints
import app.filepicker.DialogConfig
import app.filepicker.FileChooserDelegate
import app.flow9.resolveAgainst
import app.navigation13.NavigationUtils
import app.navroutes.NavRoutes
import app.strings.LayoutIds
import app.strings.StringLookup
import java.net.URI
import paymentui.BankAccountViewModel
import paymentui.PaymentViewModel

class ActivityViewModelFactory(
    private val activity: Activity,
    private val url: String,
    private val onResult: (NamePair) -> Unit
) : ScreenNode(),
    BankAccountViewModel.Host,
    PaymentViewModel.Navigator2 {

    /**
     * Null until the bank account step reports a value; a value that is not a NamePair resets it
     * to null.
     */
    private var pendingSelection: NamePair? = null

    override fun onViewModelDestroyed(model: ViewModel) {
        if (model is PaymentViewModel) {
            navControllerOrNull?.navigateUp()
        }
    }

    /**
     * Requesting a PaymentViewModel while no selection is stored throws IllegalArgumentException;
     * any other class also throws, with its simple name appended to the message.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(BankAccountViewModel::class.java) ->
                BankAccountViewModel(this, url)

            // The payment step needs the selection made on the bank account step
            modelClass.isAssignableFrom(PaymentViewModel::class.java) ->
                PaymentViewModel(
                    this,
                    pendingSelection
                        ?: throw IllegalArgumentException(StringLookup.get(18523).toString())
                )

            else -> throw IllegalArgumentException(StringLookup.get(18524) + modelClass.simpleName)
        } as T
    }

    override fun reload() {
        detach()
    }

    override fun onValueChanged(model: ViewModel, value: Any?) {
        when (model) {
            is BankAccountViewModel -> {
                // The safe cast means a value of another type clears the selection instead of
                // failing, which makes a later PaymentViewModel creation throw.
                pendingSelection = value as? NamePair
                // When no NavController is available, the step change is silently skipped.
                navControllerOrNull?.let { navController ->
                    NavigationUtils.navigate(navController, this, NavRoutes.Route.SecondRoute)
                }
            }
        }
    }

    override fun attach(host: NavigationHost) {
        super.attach(host)
        navControllerOrNull?.let { navController ->
            NavigationUtils.navigate(navController, this, NavRoutes.Route.FirstRoute)
        }
    }

    override fun onAttach(model: ViewModel) {
        if (model is PaymentViewModel) {
            // The flow ends as soon as the payment model attaches; with no selection onResult is
            // skipped, but detach still runs.
            pendingSelection?.let { onResult(it) }
            detach()
        }
    }

    override fun openUri(uri: URI) {
        // The URI is resolved against the primary endpoint URI before a file chooser child is
        // added.
        addChild(
            FileChooserDelegate(
                activity,
                uri.resolveAgainst(Endpoints.instance.primaryUri),
                DialogConfig.StandardDialogConfig(LayoutIds.file_chooser_dialog)
            ).wrap()
        )
    }
}
