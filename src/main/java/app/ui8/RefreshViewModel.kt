package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.flow.catchAndStart
import app.flows4.PairedSpec
import app.logging.Logging
import app.onboarding.kyc.KycIncomingTransactionFrequencyTracker
import app.query2.RequestFlows
import app.result.Result2
import app.ui6.Subscriber
import app.screen.BaseScreen
import app.navigation.Navigator2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent.ErrorEvent

/**
 * Amount form screen.
 *
 * @property host Navigation callbacks.
 * @property config Screen setup state.
 * @property criteria Selection state built from the amount form.
 * @property model Runs the request for the selected criteria.
 */
class RefreshViewModel(
	override val host: Host,
	val config: ActionUiState,
	val criteria: PairedSpec = PairedSpec(
		m1 = (config.screen as Screen.AmountForm).frequencies,
		m2 = (config.screen as Screen.AmountForm).amounts
	),
	factory: RedirectUriBuilder,
	private val model: RequestFlows = RequestFlows(),
) : BaseScreen(host, factory) {

	companion object {
		const val SEED = 0
	}

	/**
	 * Throws ClassCastException unless config.screen is Screen.AmountForm; the criteria default
	 * makes the same cast.
	 */
	private val key = (config.screen as Screen.AmountForm).helpPage

	override val screenKey: String
		get() = key

	/**
	 * Display property. [loading].
	 *
	 * @return the flow of property [criteria].
	 */
	@Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
	val loading = criteria.isVisible().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

	/**
	 * There is no replay, so a refresh emitted before refreshState is first collected is dropped.
	 */
	private val refreshEvents = MutableSharedFlow<Unit>()

	/**
	 * Refreshes run one at a time; a later one waits until the current fetch flow completes.
	 * Sharing starts lazily, never stops, and holds null until the first collection.
	 */
	@OptIn(ExperimentalCoroutinesApi::class)
	val refreshState = refreshEvents.flatMapConcat {
		// Criteria are read when each refresh is processed, not when refresh() was called. Only
		// labelPair is passed to fetch; optionPair is not.
		catchAndStart(model.fetch(getCriteria().labelPair)).onEach { result ->
			when (result) {
				is Result2.Loading2 -> host.showRecord(result.value)
				is Result2.Failure -> Logging.rootTree.error(result.throwable)
				is Result2.Success -> Unit
			}
		}
	}.stateIn(viewModelScope, SharingStarted.Lazily, null)

	override fun onCleared() {
		KycIncomingTransactionFrequencyTracker.onInfoClicked()
	}

	/**
	 * Runs the request for the current [criteria].
	 */
	fun refresh() {
		KycIncomingTransactionFrequencyTracker.onContinueClicked()

		// emit suspends, so it runs in viewModelScope and is cancelled when that scope is cleared.
		viewModelScope.launch {
			refreshEvents.emit(Unit)
		}
	}

	fun dispatch(event: ErrorEvent) {
		host.handle(event)
	}

	/**
	 * Display property. [getHost].
	 *
	 * @return the value of property [host].
	 */
	@JvmName("hostOf") fun getHost(): Host = host

	/**
	 * Display property. [getCriteria].
	 *
	 * @return the value of property [criteria].
	 */
	@Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
	@JvmName("criteriaOf") fun getCriteria() = criteria

	/**
	 * Display property. [getRefreshState].
	 *
	 * @return the value of property [refreshState].
	 */
	@Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
	@JvmName("refreshStateOf") fun getRefreshState() = refreshState

	/**
	 * Display property. [getConfig].
	 *
	 * @return the value of property [config].
	 */
	@JvmName("configOf") fun getConfig(): ActionUiState = config

	/**
	 * Callback contract for this screen.
	 */
	interface Host : BaseScreen.BaseHost, Navigator2, Subscriber
}
