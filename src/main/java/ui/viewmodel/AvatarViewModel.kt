/*
 * Drives avatar loading and saving for a screen that reports through AvatarNavigator. On creation
 * it collects avatarSource, and each ApiResult.Empty it sees starts loadAvatar, which collects
 * avatarUriSource under the shared retry strategy. A name from that stream is turned into a URI by
 * uriMapper and kept in avatarState, which saveAvatar later hands to the navigator. Failures from
 * either stream are logged and published through state, and other actions go straight to the
 * navigator.
 */
package ui.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.screens.QuickApplyOverviewTracker
import app.base.BaseScreen
import app.dialog5.RedirectUriBuilder
import app.flow.catchAndStart
import app.logging.AppLog
import app.oauth.ApiResult
import app.oauth.NamedList
import app.oauth.ProviderConfig
import app.request3.RetryState
import app.source.KeySource
import app.source.UriSource
import app.ui6.Subscriber
import app.ui6.ViewModelDestroyListener
import app.result.Result2 as LoadResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import model3.AccountEvent
import java.net.URI

class AvatarViewModel(
    val navigator: AvatarNavigator,
    val uriMapper: RedirectUriBuilder,
    avatarSource: KeySource = KeySource(),
    private val avatarUriSource: UriSource = UriSource()
) : ViewModel() {
    /**
     * Holds the last URI built from a loaded name and stays null until one arrives or when the
     * name is null. Only saveAvatar reads it.
     */
    private val avatarState = mutableStateOf<URI?>(null)
    /**
     * A single instance is passed to every loadAvatar collection and attached as meta to the
     * failures it publishes.
     */
    private val strategy = RetryState()
    
    /**
     * Starts as Success, so collectors see a non-loading state before either source emits.
     */
    private val _state = MutableStateFlow<LoadResult>(LoadResult.Success())
    val state: StateFlow<LoadResult> = _state.asStateFlow()
    
    init {
        avatarSource.observeKey()
            .catchAndStart()
            .onEach { result ->
                when (result) {
                    is LoadResult.Success -> {}
                    
                    is LoadResult.Loading2 -> {
                        // A null value matches neither branch and is ignored. A value that is not
                        // an ApiResult makes the cast throw. Each Empty launches another
                        // loadAvatar collection in viewModelScope.
                        when (val apiResult = result.value as ApiResult?) {
                            is ApiResult.Empty -> loadAvatar()
                            is ApiResult.Failure -> navigator.showError(apiResult)
                            else -> {}
                        }
                    }
                    is LoadResult.Failure -> {
                        AppLog.rootTree.error(result.throwable)
                        // This failure carries no meta, unlike the failures published by
                        // loadAvatar.
                        _state.update { LoadResult.Failure(throwable = result.throwable) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }
    
    fun onAction(event: AccountEvent.ErrorEvent) {
        navigator.logEvent(event)
    }

    private fun loadAvatar() {
        avatarUriSource.observeUri()
            .catchAndStart (
                strategy = strategy
            )
            .onEach { result ->
                when (result) {
                    is LoadResult.Success -> {
                        // Success replaces any earlier Loading2 or Failure, but avatarState keeps
                        // its last URI.
                        _state.update { LoadResult.Success() }
                    }
                    
                    is LoadResult.Loading2 -> {
                        // The value is cast to NamedList without a check. A null name stores null,
                        // which would clear any earlier URI, and the raw value is still
                        // republished on the next line.
                        avatarState.value = (result.value as NamedList).name?.let { uriMapper.buildUri(it) }
                        _state.update { LoadResult.Loading2(result.value) }
                    }
                    
                    is LoadResult.Failure -> {
                        AppLog.rootTree.error(result.throwable)
                        _state.update { LoadResult.Failure(throwable = result.throwable, meta = strategy) }
                    }
                }
            }
            .launchIn(viewModelScope)
    }
    
    /**
     * Forwards newUri directly without updating avatarState, so a later saveAvatar sends the
     * loaded URI, not this one.
     */
    fun onAvatarUriChanged(newUri: URI) {
        navigator.setAvatar(newUri)
    }
    
    fun saveAvatar() {
        // Can pass null if no name has been loaded yet. Tracking runs only after the navigator
        // call returns.
        navigator.setAvatar(avatarState.value)
        QuickApplyOverviewTracker.trackInfoClicked()
    }
    
    fun onItemSelected(item: ProviderConfig) {
        navigator.navigateTo(item)
    }
    
    fun openEditor() {
        // Reports this view model to the navigator's ViewModelDestroyListener side.
        navigator.onViewModelDestroyed(this)
    }
    
    interface AvatarNavigator : BaseScreen.BaseHost, ViewModelDestroyListener, Subscriber  {
        fun showError(error: ApiResult.Failure)
        fun navigateTo(item: ProviderConfig)
    }
}
