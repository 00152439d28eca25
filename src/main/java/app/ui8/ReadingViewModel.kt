package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.flow.catchAndStart
import app.logging.Logging
import app.onboarding.kyc.KycForeignTransactionTracker
import app.query2.FlagQuery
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
 * Confirmation screen.
 *
 * @property host Navigation callbacks.
 * @property config Screen setup state.
 * @property model Runs the query for the chosen answer.
 */
class ReadingViewModel(
	override val host: Host,
	val config: ActionUiState,
	factory: RedirectUriBuilder,
	private val model: FlagQuery = FlagQuery()
) : BaseScreen(host, factory) {

	companion object {
		const val SEED = 0
	}

	/**
	 * Throws ClassCastException during construction unless config.screen is Screen.Confirmation;
	 * helpPage is read once and serves as screenKey.
	 */
	private val key = (config.screen as Screen.Confirmation).helpPage

	override val screenKey: String
		get() = key

	/**
	 * There is no replay and no buffer, so an answer emitted before state is first collected is
	 * dropped, and emit waits while a query is still running.
	 */
	private val events = MutableSharedFlow<Boolean>()

	/**
	 * Answers are handled one at a time: a later answer's query starts only after the earlier
	 * query's flow completes. Sharing starts on the first collection, never stops, and holds null
	 * until then.
	 */
	@OptIn(ExperimentalCoroutinesApi::class)
	val state = events.flatMapConcat { mode ->
		val source = model.query(mode)
		catchAndStart(source)
			.onEach { result ->
				when (result) {
					is Result2.Loading2 -> host.showRecord(result.value)
					is Result2.Failure -> Logging.rootTree.error(result.throwable)
					is Result2.Success -> Unit
				}
			}
	}.stateIn(viewModelScope, SharingStarted.Lazily, null)

	override fun onCleared() {
		KycForeignTransactionTracker.onInfoClicked()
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
	 * Display property. [getState].
	 *
	 * @return the value of property [state].
	 */
	@Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
	@JvmName("stateOf") fun getState() = state

	/**
	 * Display property. [getConfig].
	 *
	 * @return the value of property [config].
	 */
	@JvmName("configOf") fun getConfig(): ActionUiState = config

	/**
	 * Tracks the "no" answer and runs the query with `false`.
	 */
	fun hideLoading() {
		// This is tracked before the emit, so the click is counted even when the answer is
		// dropped.
		KycForeignTransactionTracker.onNoClicked()

		viewModelScope.launch {
			events.emit(false)
		}
	}

	/**
	 * Tracks the "yes" answer and runs the query with `true`.
	 */
	fun showLoading() {
		KycForeignTransactionTracker.onYesClicked()

		viewModelScope.launch {
			events.emit(true)
		}
	}

	/**
	 * Callback contract for confirmation.
	 */
	interface Host : BaseScreen.BaseHost, Navigator2, Subscriber
}
