/*
 * Searches for the consent record's code on demand and exposes the results as a state flow.
 * emitName pushes config.code and emitClear pushes null into a shared flow. Each code becomes a
 * repository search with errors caught, and every Loading2 value asks the router to show loading.
 * A null becomes a single null value.
 */
package app.preview3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.screens.Psd2ConsentAnalytics
import app.flow5.catchErrors
import app.model9.ConsentRecord
import app.repo2.SearchRepository
import app.result.Loading2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class PreviewViewModel(
    private val router: PreviewRouter,
    private val config: ConsentRecord,
    private val repository: SearchRepository = SearchRepository()
) : ViewModel() {

    /**
     * With no replay, a value emitted while state has no subscriber is dropped, because
     * WhileSubscribed collects upstream only during subscription.
     */
    private val mutableState = MutableSharedFlow<String?>()
    private val state = mutableState
        .transform { query ->
            if (query == null) {
                emit(flowOf(null))
            } else {
                emit(
                    repository.search(query)
                        .catchErrors()
                        .onEach { state ->
                            when (state) {
                                is Loading2 -> router.showLoading()
                                else -> Unit
                            }
                        }
                )
            }
        }
        .flattenConcat()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun openPreview() {
        Psd2ConsentAnalytics.trackPsd2RevokeSuccessful()
        router.openPreview()
    }

    fun navigateBack() {
        router.onViewModelDestroyed(this)
    }

    fun navigateToRoot() {
        router.openRoot(this)
    }

    fun emitClear() = viewModelScope.launch {
        mutableState.emit(null)
    }

    fun emitName() = viewModelScope.launch {
        mutableState.emit(config.code)
    }

    fun getState() = state

    fun getConfig(): ConsentRecord = config
}
