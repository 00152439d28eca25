package app.flow5

import androidx.lifecycle.MutableLiveData

/**
 * Re-posts the current [MutableLiveData.getValue], to prompt change notifications if its value is
 * mutable.
 */
internal fun <T> MutableLiveData<T>.refreshLiveData() {
	// postValue delivers on the main thread later. Observers are notified even when the same
	// instance is posted again.
	postValue(/* value = */ value)
}

/** The live data helpers above under the name their callers use. */
internal object LiveDataUtils {
	fun <T> refreshLiveData(liveData: MutableLiveData<T>) = liveData.refreshLiveData()
}
