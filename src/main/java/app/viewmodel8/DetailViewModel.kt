/*
 * Backs a country-list step: it turns the data source's list into a retryable Result2 state flow,
 * fills in a default country when the repository has no selection yet, and passes selection,
 * continue and close actions to the view host and analytics. Data moves from the data source
 * through catchAndStart and onEach, and stateIn then keeps the latest value in viewModelScope. The
 * repository holds the shared selection, which both the preselection and selectItem write.
 */
package app.viewmodel8

import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.datasource.DetailDataSource
import app.datepicker3.NameDetails
import app.dialog5.RedirectUriBuilder
import app.finance.Country
import app.flow5.catchAndStart
import app.logging.Logging
import app.consent.Screen
import app.consent.CacheRecord as ScreenArgs
import app.onboarding.contactdetails.PhoneNumberEntryAnalytics
import app.request3.RetryState
import app.result.Result2
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.strings.bk_2
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

class DetailViewModel(
  override val view: DetailViewHost,
  private val argsProvider: ScreenArgs.ActionUiState,
  redirectUriBuilder: RedirectUriBuilder,
  @get:JvmName("nameDetails")
  val repository: NameDetails,
  private val dataSource: DetailDataSource = DetailDataSource(),
) : BaseScreen(view, redirectUriBuilder) {
  companion object {
    init {
      bk_2.a(DetailViewModel::class.java, 359)
    }
  }

  /**
   * The ready flag is shared only while something collects it, and it reads false until the
   * repository first emits.
   */
  private val loadingState = repository.readyFlow
      .stateIn(
          scope = viewModelScope,
          started = SharingStarted.WhileSubscribed(),
          initialValue = false
      )
  /**
   * This assumes the screen argument is a ContactStep. Any other Screen throws ClassCastException
   * while the object is being built.
   */
  private val itemId = (argsProvider.screen as Screen.ContactStep).contextualInfoTopic

  @get:JvmName("contentStateFlow")
  val contentState = RetryState.retryFlow { retryFlowChange ->
    getDataSource()().map { it.toImmutableList() }
        .catchAndStart(retryState = retryFlowChange)
        .onEach { result ->
          when (result) {
            is Result2.Success -> {}
            is Result2.Failure -> Logging.e(result.throwable)
            is Result2.Loading2 -> {
              // Preselect the matching default entry while nothing is chosen yet.
              val currentSelection = repository.selection.currentValue
              // Only an empty selection is filled, so a choice made through selectItem is kept
              // when the list emits again. If no codedName matches, whatever the case, find
              // returns null and nothing is set.
              if (currentSelection == null) {
                (result.value as List<Country>).find { country ->
                  country.codedName.equals(other = bk_2.a(43847), ignoreCase = true)
                }?.let(block = repository.selection::setValue2)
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

  override fun onStart() {
    PhoneNumberEntryAnalytics.instance.trackInfo()
  }

  /**
   * The choice is stored first, so the preselection check in contentState sees a non-null value
   * from then on.
   */
  fun selectItem(item: Country) {
    repository.selection.setValue2(item)
    PhoneNumberEntryAnalytics.instance.trackDialCodePicked()
    refresh()
  }

  fun refresh() {
    view.showRefreshing()
  }

  fun onEnter() {
    // When the repository is not ready, only the analytics event fires and the host is not
    // notified.
    if (repository.isReady()) {
      view.onAttach(this)
    }
    PhoneNumberEntryAnalytics.instance.trackContinue()
  }

  fun onClose() {
    view.navigateBack2()
    PhoneNumberEntryAnalytics.instance.trackOpenDialCodePicker()
  }

  fun handleAction(errorEvent: AccountEvent.ErrorEvent) {
    view.logEvent(errorEvent)
  }

  fun getLoadingState(): StateFlow<Boolean> = loadingState

  fun getContentState() = contentState

  /**
   * contentState calls the returned data source to get its list flow.
   */
  fun getDataSource(): DetailDataSource = dataSource

  fun getRepository(): NameDetails = repository

  fun getArgsProvider(): ScreenArgs.ActionUiState = argsProvider

  interface DetailViewHost : BaseScreen.BaseHost, ViewModelAttachListener, Subscriber {
    fun showRefreshing()

    fun navigateBack2()
  }
}
