/*
 * Connects fragments to a screen-node navigation tree. After a one-time setup with the root node
 * and the activity back dispatcher, it resolves each NavigableFragment's destination from its
 * arguments. It then gives the fragment a nav controller, the nearest back dispatcher, a
 * view-model factory and back callbacks. bindFragment should run before registerBackCallback,
 * since the latter reads the dispatcher the former assigns.
 */
package app.navigation.backpress

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.banking.session.BackPressAware
import app.banking.session.BankingFlowController
import app.banking.session.ErrorHandlingViewModelFactory
import app.banking.session.ScreenNode
import app.logging.AppLog
import app.navigation13.findDestinationFromBundle
import app.navigation13.findHostNode
import app.strings.StringLookup
import app.ui.navigation.NavigableFragment

class BackPressHandler<T : ScreenNode> : NavEntryState {

  private var _navigator: T? = null

  /**
   * Throws UninitializedPropertyAccessException until setup has run; backDispatcher behaves the
   * same way.
   */
  val navigator: T
    get() = _navigator
      ?: throw UninitializedPropertyAccessException(StringLookup.get(19041))

  override val coordinator: ScreenNode get() = navigator

  private var _backDispatcher: OnBackPressedDispatcher? = null

  val backDispatcher: OnBackPressedDispatcher
    get() = _backDispatcher
      ?: throw UninitializedPropertyAccessException(StringLookup.get(19036))

  /**
   * Only the first call takes effect; later calls log a warning and keep the existing navigator
   * and dispatcher.
   */
  fun setup(navigator: T, backDispatcher: OnBackPressedDispatcher) {
    if (this._navigator != null) {
      AppLog.rootTree.warn(StringLookup.get(19039))
      return
    }
    this._navigator = navigator
    this._backDispatcher = backDispatcher
  }

  /** Same as [setup]. */
  fun attach(navigator: T, backDispatcher: OnBackPressedDispatcher) = setup(navigator, backDispatcher)

  override fun bindFragment(fragment: Fragment) {
    if (fragment !is NavigableFragment) return

    val destination =
      navigator.findDestinationFromBundle(fragment.arguments)

    val nestedNavigator = destination?.findHostNode()

    fragment.navController = destination?.navControllerOrNull
    // A nested host's dispatcher takes precedence, so back presses stay inside that host;
    // otherwise the root dispatcher is used.
    fragment.onBackPressedDispatcher = nestedNavigator?.backPressedDispatcher ?: backDispatcher
  }

  override fun createViewModelFactory(fragment: Fragment): ViewModelProvider.Factory? {
    val destination = navigator.findDestinationFromBundle(fragment.arguments)
    // A found destination serves as the factory itself; otherwise a fallback is built, with a null
    // controller when the navigator is not a BankingFlowController.
    return destination
      ?: ErrorHandlingViewModelFactory.createFor(
        fragment,
        navigator as? BankingFlowController
      )
  }

  override fun registerBackCallback(fragment: Fragment) {
    if (fragment !is NavigableFragment) return

    navigator.findDestinationFromBundle(fragment.arguments)
      ?.let { it as? BackPressAware }
      ?.let { backPressAware ->
        fragment.onBackPressedDispatcher?.addCallback(fragment.viewLifecycleOwner) {
          backPressAware.addBackPressedCallback(this)
        }
      }
  }
}
