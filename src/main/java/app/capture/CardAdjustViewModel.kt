/*
 * Drives a screen where the user picks a filing status. submitSelection validates the pick: SINGLE
 * emits into events, which starts a filter observation whose results feed uiState, while JOINT
 * hands this view model to the host's onAttach. Loading results are shown as cards through the
 * host, and failures are logged.
 */
package app.capture

import androidx.lifecycle.viewModelScope
import jointaccount.SelectionAnalytics
import app.consent.CacheRecord
import app.data3.FilterRepository
import app.dialog5.RedirectUriBuilder
import app.form4.EnumSetting
import app.logging.AppLog
import model3.AccountEvent
import app.model4.FilingStatus
import app.navigation.Navigator2
import app.result.Result2
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.validation.RequiredRule
import app.flow5.withFallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CardAdjustViewModel(
  override val parent: Host,
  val cardRequest: CacheRecord.ActionUiState,
  redirectUriBuilder: RedirectUriBuilder,
  val api: FilterRepository = FilterRepository()
) : BaseScreen(
  parent = parent,
  redirectUriBuilder = redirectUriBuilder
) {
  override val title: String = StringLookup.get(26047)

  /**
   * Starts with no value, and its options map each FilingStatus entry to its own name;
   * submitSelection returns early whenever validateCurrent fails.
   */
  val state: EnumSetting = EnumSetting(
    null,
    options = FilingStatus.entries.associateWith { it.name },
    filters = listOf(RequiredRule)
  )

  private val events = MutableSharedFlow<Unit>()
  /**
   * flatMapConcat runs one filter observation per event and finishes each before the next starts.
   * With Lazily, collection begins at the first uiState subscriber, and events emitted before then
   * are not replayed, because the shared flow keeps no replay.
   */
  val uiState: StateFlow<Result2?> = events
    .flatMapConcat {
      api.observeFilter(null)
        .withFallback()
        .onEach { result ->
          when (result) {
            is Result2.Loading2 -> parent.showCard(result.value as CacheRecord)
            is Result2.Failure -> AppLog.e(result.throwable)
            is Result2.Success -> Unit
          }
        }
    }
    .stateIn(
      scope = viewModelScope,
      started = SharingStarted.Lazily,
      initialValue = null
    )

  fun dispatch(event: AccountEvent.ErrorEvent) {
    parent.logEvent(event)
  }

  fun submitSelection() {
    if (!state.validateCurrent()) return
    when (state.currentValue()) {
      FilingStatus.SINGLE -> {
        viewModelScope.launch { events.emit(Unit) }
      }
      FilingStatus.JOINT -> parent.onAttach(this)
      else -> Unit
    }
    // Reached for every selection that passes validation, whether SINGLE, JOINT or any other
    // value, but skipped when validation fails.
    SelectionAnalytics.trackContinueClick()
  }

  /**
   * Opens the information page on this screen's [title] topic and tracks that it was asked for.
   */
  fun cancel() {
    parent.openUri(redirectUriBuilder.buildUri(title))
    onScreenShown()
  }

  override fun onScreenShown() {
    SelectionAnalytics.trackScreenView()
  }

  interface Host : BaseScreen.BaseHost, ViewModelAttachListener, Navigator2, Subscriber

  companion object {
    init {
      // Runs when the class is initialized, so it happens before any instance reads title.
      StringLookup.register(CardAdjustViewModel::class.java, 279)
    }
  }
}
