package app.model10

/**
 * The item type of a questionnaire item: the cases of [ChannelType].
 */
typealias Variant3 = ChannelType
