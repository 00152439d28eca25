package app.logging4

/** The level a line of [app.logging3.AppLogger] is written at. */
enum class ChannelStore {
    ERROR,
    INFO,
}
