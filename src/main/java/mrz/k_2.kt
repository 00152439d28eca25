package mrz

/** Builders of [Result2] under the names the camera controller calls. */
@Suppress("ClassName")
object k_2 {
    /** A success holding [value]. */
    fun c(value: Any?): Result2 = Result2.success(value)

    /** A failure holding [error]. */
    fun b_2(error: Throwable): Result2 = Result2.failure(error)
}
