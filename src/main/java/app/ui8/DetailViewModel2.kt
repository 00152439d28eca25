package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.form4.MapChoiceField
import app.onboarding.kyc.KycInitialDepositAmountTracker
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.screen.BaseScreen
import app.navigation.Navigator2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Details screen.
 *
 * @property host Navigation callbacks.
 * @property config Screen setup state.
 * @property repository Source of [state].
 */
class DetailViewModel2(
	override val host: Host,
	val config: ActionUiState,
	factory: RedirectUriBuilder,
	val repository: MapChoiceField
) : BaseScreen(host, factory) {

	companion object {
		const val SEED = 0
	}

	/**
	 * Display property. [state].
	 *
	 * @return the changes of property [repository].
	 */
	@Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
	val state = repository.changes.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

	/**
	 * Throws ClassCastException unless config.screen is Screen.Notice. secondaryText serves as
	 * screenKey and is read once at construction.
	 */
	private val key = (config.screen as Screen.Notice).secondaryText

	override val screenKey: String
		get() = key

	override fun onCleared() {
		KycInitialDepositAmountTracker.onInfoClicked()
	}

	/**
	 * This tracks the continue click first, then hands this instance to the host through
	 * ViewModelAttachListener.onAttach.
	 */
	fun open() {
		KycInitialDepositAmountTracker.onContinueClicked()
		getHost().onAttach(this)
	}

	/**
	 * Display property. [getHost].
	 *
	 * @return the value of property [host].
	 */
	@JvmName("hostOf") fun getHost(): Host = host

	/**
	 * Display property. [getRepository].
	 *
	 * @return the value of property [repository].
	 */
	@Suppress("EXPOSED_FUNCTION_RETURN_TYPE")
	@JvmName("repositoryOf") fun getRepository() = repository

	/**
	 * Display property. [getConfig].
	 *
	 * @return the value of property [config].
	 */
	@JvmName("configOf") fun getConfig(): ActionUiState = config

	/**
	 * Callback contract for this screen.
	 */
	interface Host : BaseScreen.BaseHost, Navigator2, Subscriber, ViewModelAttachListener
}
