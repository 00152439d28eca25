/*
 * Backs a country and date step of a form: it exposes the data source's country list as a
 * retryable Result2 state flow and writes the picked country and two dates into the shared
 * repository. The list passes through catchAndStart and onEach, where a default country is filled
 * in if the form has none, and stateIn then keeps it in viewModelScope. User actions go to the
 * view host as refresh, back, attach and destroy callbacks, together with analytics events.
 * onEnter notifies the host only when the repository reports ready.
 */
package app.viewmodel8

import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.datasource.ItemDataSource
import app.datepicker3.DatePickerViewModel
import app.dialog5.RedirectUriBuilder
import app.finance.Country
import app.flow5.catchAndStart
import app.logging.Logging
import app.consent.Screen
import app.consent.CacheRecord as ScreenArgs
import app.onboarding.contactdetails.HistoricalAddressFormAnalytics
import app.request3.RetryState
import app.result.Result2
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import app.strings.bk_2
import java.time.LocalDate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

class ItemViewModel(
  override val view: ItemViewHost,
  private val argsProvider: ScreenArgs.ActionUiState,
  private val repository: DatePickerViewModel,
  redirectUriBuilder: RedirectUriBuilder,
  dataSource: ItemDataSource = ItemDataSource(),
) : BaseScreen(view, redirectUriBuilder) {
  companion object {
    init {
      bk_2.a(ItemViewModel::class.java, 649)
    }
  }

  /**
   * This assumes the screen argument is a ContactStep, and any other Screen throws
   * ClassCastException during construction.
   */
  private val itemId = (argsProvider.screen as Screen.ContactStep).contextualInfoTopic
  /**
   * With Lazily, sharing starts at the first subscriber and then runs for the rest of
   * viewModelScope. The value reads false until the repository emits.
   */
  private val loadingState = repository.readyFlow
      .stateIn(viewModelScope, SharingStarted.Lazily, false)

  @get:JvmName("contentStateFlow")
  val contentState = RetryState.retryFlow { retryFlowChange ->
    dataSource().map { it.toImmutableList() }
        .catchAndStart(retryState = retryFlowChange)
        .onEach { result ->
          when (result) {
            is Result2.Success -> {}
            is Result2.Failure -> Logging.e(result.throwable)
            is Result2.Loading2 -> {
              // Preselect the matching default entry while nothing is chosen yet.
              val currentValue = repository.form.currentValue
              // Only an empty form value is filled, so a country the user already picked is kept
              // when the list emits again. firstOrNull returns null when no codedName matches,
              // ignoring case, and then nothing is written.
              if (currentValue == null) {
                (result.value as List<Country>).firstOrNull { country ->
                  country.codedName.equals(other = bk_2.a(52050), ignoreCase = true)
                }?.let(block = repository.form::setValue2)
              }
            }
          }
        }
  }
      .stateIn(
          scope = viewModelScope,
          started = SharingStarted.Eagerly,
          initialValue = Result2.Success()
      )

  override fun getItemId(): String = itemId

  /**
   * The host navigates back first, and the analytics event is sent after that.
   */
  override fun onDismiss() {
    view.navigateBack()
    HistoricalAddressFormAnalytics.instance.trackCountryPicker()
  }

  override fun onStart() {
    HistoricalAddressFormAnalytics.instance.trackInfo()
  }

  /**
   * Unlike the detail picker, this sends no analytics event and only stores the choice and asks
   * for a refresh.
   */
  fun selectItem(item: Country) {
    repository.form.setValue2(item)
    refresh()
  }

  fun openDetails() {
    // Passes this instance to the host's destroy-listener callback.
    view.onViewModelDestroyed(this)
  }

  /**
   * selectDate writes dateField, while selectEndDate writes the separate picker holder.
   */
  fun selectDate(date: LocalDate) {
    repository.dateField.setValue2(date)
  }

  fun refresh() {
    view.refreshContent()
  }

  fun onEnter() {
    if (repository.isReady()) {
      view.onAttach(this)
    }
    // Continue is tracked whether or not the host was notified.
    HistoricalAddressFormAnalytics.instance.trackContinue()
  }

  fun selectEndDate(date: LocalDate) {
    repository.picker.setValue2(date)
  }

  fun handleAction(errorEvent: AccountEvent.ErrorEvent) {
    view.logEvent(errorEvent)
  }

  fun getRepository(): DatePickerViewModel = repository

  fun getLoadingState(): StateFlow<Boolean> = loadingState

  fun getContentState() = contentState

  fun getArgsProvider(): ScreenArgs.ActionUiState = argsProvider

  interface ItemViewHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener, Subscriber {
    fun refreshContent()

    fun navigateBack()
  }
}
