/*
 * Lets the error screen's actions reach its Host, which receives this model on attach or on
 * destroy and a null result on clear; the model keeps no state.
 */
package app.location.ui

import androidx.lifecycle.ViewModel
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import screen.BaseScreen

class LocationErrorModel(private val host: LocationErrorModel.Host) : ViewModel() {

  fun requestSettings() {
    host.onAttach(this)
  }

  fun clearResult() {
    host.setResult(null)
  }

  fun cancel() {
    host.onViewModelDestroyed(this)
  }

  interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener
}
