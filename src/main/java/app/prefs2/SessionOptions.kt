package app.prefs2

/** What an analytics session is opened with: the server [uri] and the [fontScaling] it reports. */
class SessionOptions private constructor(
    val uri: String,
    val fontScaling: String,
) {
    companion object {
        @JvmStatic
        fun of(uri: String, fontScaling: String): SessionOptions = SessionOptions(uri, fontScaling)
    }
}
