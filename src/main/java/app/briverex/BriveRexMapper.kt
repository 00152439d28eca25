package app.briverex

/**
 * Maps the timing of a finished call to its outcome.
 */
object BriveRexMapper {
    /** [ModelLoader.ERROR] without an HTTP code, else by the code's class. */
    fun resolve(timing: BriveRex): ModelLoader {
        val code = timing.httpCode ?: return ModelLoader.ERROR
        return if (code < 400) ModelLoader.SUCCESS else ModelLoader.FAILURE
    }
}
