package app.prefs2

/** What an analytics session is opened with: the server [uri] (and a font scaling nothing reads). */
class SessionOptions private constructor(
    val uri: String,
    fontScaling: String,
) {
    companion object {
        @JvmStatic
        fun of(uri: String, fontScaling: String): SessionOptions = SessionOptions(uri, fontScaling)
    }
}
