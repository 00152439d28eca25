package app.config

/**
 * The messaging channel; the same type as [channel.ChannelConfig].
 */
typealias ChannelConfig = channel.ChannelConfig
