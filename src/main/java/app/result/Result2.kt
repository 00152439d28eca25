/*
 * Models a call's state as one of three cases: success, failure holding a throwable with optional
 * data and retry state, or loading with optional data. Each case passes its data up as value. The
 * check functions and their property twins test the case by type, and each case defines
 * value-based equality over its own fields.
 */
package app.result

import app.request3.RetryState
import app.strings.StringLookup

sealed class Result2(val value: Any?){
    /**
     * A Failure whose throwable is neither an Exception nor an Error makes both of these false
     * while isFailure stays true.
     */
    fun isException() = this is Failure && this.throwable is Exception

    fun isError() = this is Failure && this.throwable is Error

    fun isFailure() = this is Failure

    fun isSuccess() = this is Success

    fun isLoading() = this is Loading2

    /** The value of a [Success], or null for any other state. */
    fun getOrNull(): Any? = if (this is Success) data else null

    /** The value of this state; a [Failure] throws its throwable instead. */
    fun getOrThrow(): Any? = if (this is Failure) throw throwable else value

    // The same checks in the property form many callers read them by.
    @get:JvmName("errorState") val isError: Boolean get() = isError()

    @get:JvmName("failureState") val isFailure: Boolean get() = isFailure()

    @get:JvmName("successState") val isSuccess: Boolean get() = isSuccess()

    @get:JvmName("loadingState") val isLoading: Boolean get() = isLoading()

    class Success(val data: Any? = null) : Result2(data) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            // Equality rests on data alone.
            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // Null data hashes to 0, so all Success(null) instances share one hash, matching
            // equals.
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return StringLookup.get(42435) + data + StringLookup.get(42436)
        }
    }

    /**
     * getOrNull gives null here even when data is set, and getOrThrow throws the throwable rather
     * than returning data.
     */
    class Failure(val throwable: Throwable, val data: Any? = null, val meta: RetryState? = null) : Result2(data) {

        /** [throwable] under the name the document viewer reads it by. */
        val cause: Throwable get() = throwable

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (throwable != other.throwable) return false
            if (data != other.data) return false
            if (meta != other.meta) return false

            return true
        }

        override fun hashCode(): Int {
            var result = throwable.hashCode()
            // Fields are folded with factor 31 in the same order equals compares them, so equal
            // failures hash alike; null fields add 0.
            result = 31 * result + (data?.hashCode() ?: 0)
            result = 31 * result + (meta?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return StringLookup.get(42448) + throwable + StringLookup.get(42449) + data +
                StringLookup.get(42450) + meta + StringLookup.get(42451)
        }
    }

    /**
     * A Loading2 may carry data, yet getOrNull still returns null for it while getOrThrow returns
     * that data.
     */
    class Loading2(val data: Any? = null) : Result2(data) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading2) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return StringLookup.get(42673) + data + StringLookup.get(42674)
        }
    }
}
