package bank.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flows5.PairFlowSource
import app.logging.AppLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The form that gives account [primaryArg] a personalised name. [config] holds the one required
 * name field, starting at [secondaryArg]; a name that is sent finishes the flow with a result.
 */
class DetailViewModel(
    private val navigator: Navigator,
    private val primaryArg: String,
    secondaryArg: String?,
    private val source: PairFlowSource = PairFlowSource(),
) : ViewModel() {

    /** The host that ends the flow. */
    interface Navigator {
        /** Leaves the flow after the name was saved, telling the screens below. */
        fun onFinishWithResult()

        /** Leaves the flow without saving. */
        fun popBackAndFinish()
    }

    /** The name field. */
    val config: RequestConfigHolder = RequestConfigHolder(secondaryArg)

    /** Whether the name field holds a valid name. */
    val validity: StateFlow<Boolean> =
        config.valuesFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), config.request.validateCurrent(true))

    /**
     * Shows the field's error, if any; a valid name is sent for the account and, once saved,
     * finishes the flow. A failed send is logged and the form stays open.
     */
    fun validate() {
        if (!config.request.validateCurrent()) return
        val name = config.request.currentValue() as String
        viewModelScope.launch {
            try {
                source.observePair(primaryArg, name).collect()
                navigator.onFinishWithResult()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLog.rootTree.e(e)
            }
        }
    }

    /** Leaves the form without saving. */
    fun retry() = navigator.popBackAndFinish()
}

/** The personalised name form, under the name the account settings graph asks for. */
typealias FormViewModel = DetailViewModel

/** The personalised name form, under the name its screen takes. */
typealias SetupViewModel = DetailViewModel
