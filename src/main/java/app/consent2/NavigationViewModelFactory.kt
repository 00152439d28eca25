/*
 * Drives a screen flow for a single CardPayment. On attach it navigates to RouteGamma. Its create
 * builds a SettingsViewModel, ProgressViewModel or SessionViewModel, passing each one this node as
 * callback together with data from the payment. The callbacks steer the flow: onFailure goes to
 * RouteAlpha, onCancel to RouteBeta, and onRetry pops the back stack. onNext, onDone and close all
 * detach the node, ending the flow.
 */
package app.consent2

import androidx.lifecycle.ViewModel
import app.banking.session.NavigationHost
import app.banking.session.ScreenNode
import app.fragments.CardBrandIcons
import app.model7.CardPayment
import app.navigation13.NavigationUtils
import app.navigation3.FragmentDestinations
import app.repo.EntryRepository
import app.repo.SearchRepository
import app.strings.LayoutIds
import app.strings.StringIds
import app.strings.StringLookup
import app.viewmodel5.ProgressViewModel
import app.viewmodel5.SessionViewModel
import app.viewmodel5.SettingsViewModel

class NavigationViewModelFactory(
    private val screenSource: CardPayment
) : ScreenNode(), SettingsViewModel.Router, ProgressViewModel.Navigator2, SessionViewModel.Callback {
    override fun onNext() {
        detach()
    }

    override fun onDone() {
        detach()
    }

    override fun onRetry() {
        // Retry only pops one back-stack entry and leaves the node attached, unlike the other
        // callbacks.
        controller?.popBackStack()
    }

    /**
     * Branches are tested in order with isAssignableFrom. Any class outside the three view models
     * throws IllegalArgumentException, with its simple name appended.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val vm = when {
            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> {
                SettingsViewModel(this, screenSource)
            }

            modelClass.isAssignableFrom(ProgressViewModel::class.java) -> {
                // The ProgressViewModel receives the payment's id and card provider, fresh
                // repository instances, fixed resource ids, and two icons derived from the same
                // payment.
                ProgressViewModel(
                    this,
                    screenSource.id,
                    screenSource.cardProvider,
                    SearchRepository(),
                    EntryRepository(),
                    LayoutIds.s,
                    StringIds.Cz,
                    StringIds.FU,
                    CardBrandIcons.getCardIconAlt(screenSource),
                    CardBrandIcons.getCardIcon(screenSource)
                )
            }

            modelClass.isAssignableFrom(SessionViewModel::class.java) -> {
                SessionViewModel(this, screenSource)
            }

            else -> throw IllegalArgumentException(StringLookup.decode(48273) + modelClass.simpleName)
        }
        @Suppress("UNCHECKED_CAST")
        return vm as T
    }

    override fun close() {
        detach()
    }

    override fun attach(host: NavigationHost?) {
        super.attach(host)
        // With a null controller, attaching performs no navigation.
        controller?.let { NavigationUtils.navigateTo(it, this, FragmentDestinations.DestinationRoute.RouteGamma) }
    }

    override fun onFailure() {
        controller?.let { NavigationUtils.navigateTo(it, this, FragmentDestinations.DestinationRoute.RouteAlpha) }
    }

    override fun onCancel() {
        controller?.let { NavigationUtils.navigateTo(it, this, FragmentDestinations.DestinationRoute.RouteBeta) }
    }

}
