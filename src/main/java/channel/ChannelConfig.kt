package channel

/**
 * The messaging channel the app registers its push token on. There is one.
 */
object ChannelConfig {
    val instance: ChannelConfig get() = this
}
