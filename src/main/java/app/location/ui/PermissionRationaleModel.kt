/*
 * Lets the permission rationale screen's actions reach its Host, which receives this model on
 * attach or on destroy and a null result on clear; the model holds no state.
 */
package app.location.ui

import androidx.lifecycle.ViewModel
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import screen.BaseScreen

class PermissionRationaleModel(private val host: PermissionRationaleModel.Host) :
  ViewModel() {

  fun requestPermission() {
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
