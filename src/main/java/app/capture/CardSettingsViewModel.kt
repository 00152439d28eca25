/*
 * Shows a settings screen whose enabled flag comes from the repository, and routes its buttons to
 * the host. Closing reports this view model through onAttach and tracks a continue click,
 * confirming reports it through onViewModelDestroyed, and the action opens the information page
 * for the title.
 */
package app.capture

import androidx.lifecycle.viewModelScope
import jointaccount.FormAnalytics
import app.consent.CacheRecord
import app.dialog5.RedirectUriBuilder
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import onboarding.RegistrationStep

class CardSettingsViewModel(
    override val parent: Host,
    val cardRequest: CacheRecord.ActionUiState,
    val settingsRepository: RegistrationStep,
    redirectUriBuilder: RedirectUriBuilder,
) : BaseScreen(
    parent = parent,
    redirectUriBuilder = redirectUriBuilder,
) {

  override val title: String = StringLookup.get(26112)

  /**
   * Reads false until the repository emits. Upstream collection runs only while state has at least
   * one subscriber and stops once the last one leaves.
   */
  val state: StateFlow<Boolean> = settingsRepository.observeEnabled()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

  fun onCloseClicked() {
    parent.onAttach(this)
    FormAnalytics.trackContinueClick()
  }

  fun onConfirm() {
    parent.onViewModelDestroyed(this)
  }

  /**
   * Opens the information page on this screen's [title] topic and tracks that it was asked for.
   */
  override fun onAction() {
    parent.openUri(redirectUriBuilder.buildUri(title))
    onScreenShown()
  }

  override fun onScreenShown() {
    FormAnalytics.trackScreenView()
  }

  interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener

  companion object {
    init {
      StringLookup.register(CardSettingsViewModel::class.java, 619)
    }
  }
}
