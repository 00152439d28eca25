/*
 * Backs a BrowseViewModel whose actions all end in an error report. createFor builds the factory
 * only for an ItemListFragment; create passes this factory to the view model as its BrowseActions,
 * so each action it calls reaches an override that hands a fixed looked-up detail to the private
 * reportError.
 */
package app.banking.session

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account6.Account
import app.account6.AccountEntry
import app.account6.AccountStatus
import app.banner.Notification
import app.browse.BrowseViewModel
import app.data2.Destination
import app.feed.ItemListFragment
import app.logging.AppLog
import app.model7.CardPayment
import app.strings.StringLookup
import java.net.URI

class ErrorHandlingViewModelFactory(private val callbacks: BankingFlowController?) : ViewModelProvider.Factory,
    BrowseViewModel.BrowseActions {
    /**
     * Logs the detail wrapped in looked-up text, then, when callbacks is non-null, hands a
     * BiometricPrompt2 dispatch to runWhenReady instead of dispatching at once; with null
     * callbacks only the log happens.
     */
    private fun reportError(detail: String) {
        AppLog.e(IllegalStateException(StringLookup.lookup(24723) + detail + StringLookup.lookup(24724)))

        callbacks?.runWhenReady {
            callbacks.dispatch(Destination.BiometricPrompt2())
        }
    }

    override fun enqueue(primary: String, secondary: String?, tertiary: String, entry: AccountEntry?, status: AccountStatus?) {
        reportError(StringLookup.lookup(24726))
    }

    override fun applyItem(account: Account) {
        reportError(StringLookup.lookup(24728))
    }

    override fun deleteAll(list: List<Notification>) {
        reportError(StringLookup.lookup(24730))
    }

    override fun importFrom(uri: URI) {
        reportError(StringLookup.lookup(24734))
    }

    override fun reportError(error: Throwable) {
        reportError(StringLookup.lookup(24732))
    }

    override fun confirmSelection() {
        reportError(StringLookup.lookup(24735))
    }

    override fun openDetail(payment: CardPayment) {
        reportError(StringLookup.lookup(24740))
    }

    override fun selectItem(value: String) {
        reportError(StringLookup.lookup(24742))
    }

    override fun refreshAll() {
        reportError(StringLookup.lookup(24736))
    }

    override fun clearCache() {
        reportError(StringLookup.lookup(24743))
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so create(ViewModel::class.java) returns a
        // BrowseViewModel too.
        if (modelClass.isAssignableFrom(BrowseViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BrowseViewModel(this) as T
        } else {
            // Any class that BrowseViewModel neither equals nor extends throws, with its simple
            // name in the message.
            throw IllegalArgumentException(StringLookup.lookup(24738) + modelClass.simpleName)
        }
    }

    companion object {
        /**
         * Any other fragment gets null; an ItemListFragment gets a factory and an error log naming
         * its class.
         */
        fun createFor(fragment: Fragment, controller: BankingFlowController?): ErrorHandlingViewModelFactory? = when (fragment) {
            is ItemListFragment -> {
                val name = fragment::class.simpleName

                AppLog.e(IllegalStateException(StringLookup.lookup(32910) + name))
                ErrorHandlingViewModelFactory(controller)
            }

            else -> null
        }
    }
}
