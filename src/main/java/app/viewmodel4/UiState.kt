/*
 * UI payloads: a data-free marker or a loaded LinkRecord.
 */
package app.viewmodel4

import app.data.model.LinkRecord

sealed class UiState {

    data object StateData : UiState()

    data class Loaded(val item: LinkRecord) : UiState()
}
