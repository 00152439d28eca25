package app.banner

/** Category of a feed [Notification], which decides how the app presents it. */
enum class MessageType {
    HALT,
    SHOUT,
    WHISPER,
    MESSAGE,
    UNKNOWN,
}
