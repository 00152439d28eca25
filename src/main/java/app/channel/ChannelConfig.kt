package app.channel

/**
 * The messaging channel; the same type as [channel.ChannelConfig].
 */
typealias ChannelConfig = channel.ChannelConfig
