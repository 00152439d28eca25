/*
 * Holds either a value, which may be null, or a Throwable. Because the class is sealed, these two
 * nested data classes are its only subtypes.
 */
package mrz

public sealed class Result2 {

    public abstract fun isSuccess(): Boolean

    public data class Success internal constructor(val value: Any?) : mrz.Result2() {
        public override fun isSuccess(): Boolean = true
    }

    public data class Failure internal constructor(val error: Throwable) : mrz.Result2() {
        public override fun isSuccess(): Boolean = false
    }

    /**
     * The constructors are internal, so code outside the module creates results only through these
     * factories, which are typed as the base class.
     */
    public companion object {
        fun success(value: Any?): mrz.Result2 = mrz.Result2.Success(value)

        fun failure(error: Throwable): mrz.Result2 = mrz.Result2.Failure(error)
    }
}
