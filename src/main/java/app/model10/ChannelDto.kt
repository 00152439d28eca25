package app.model10

/**
 * The channel a request came in through; its name is the value sent.
 */
enum class ChannelDto {
    RemoteChannel,
    Named,
    Known
}
