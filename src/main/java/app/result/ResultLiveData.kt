package app.result

import androidx.lifecycle.MutableLiveData

/**
 * Assigning value goes through setValue, so these helpers must run on the main thread.
 */
fun MutableLiveData<Result2>.postError(error: Throwable) {
    value = Result2.Failure(error)
}

fun MutableLiveData<Result2>.postSuccess(value: Any? = null) {
    this.value = Result2.Success(value)
}

/**
 * Success and Failure skip transform when value is null; Loading2 always calls it.
 */
fun Result2.mapValue(transform: (Any?) -> Any?): Result2 = when (this) {
    is Result2.Success -> Result2.Success(value?.let { transform(it) })
    is Result2.Loading2 -> Result2.Loading2(transform(value))
    is Result2.Failure -> Result2.Failure(throwable, value?.let { transform(it) }, meta)
}

fun MutableLiveData<Result2>.postLoading(value: Any?) {
    this.value = Result2.Loading2(value)
}

/** The live data helpers above, for live data of [Result2] or of any supertype of it. */
object ResultLiveData {
    fun postError(liveData: MutableLiveData<in Result2>, error: Throwable) {
        liveData.value = Result2.Failure(error)
    }

    fun postSuccess(liveData: MutableLiveData<in Result2>, value: Any? = null) {
        liveData.value = Result2.Success(value)
    }

    fun postLoading(liveData: MutableLiveData<in Result2>, value: Any? = null) {
        liveData.value = Result2.Loading2(value)
    }
}

/** [mapValue] under the name the view models call it by. */
fun Result2.map(transform: (Any?) -> Any?): Result2 = mapValue(transform)
