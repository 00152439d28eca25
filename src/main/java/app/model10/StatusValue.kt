package app.model10

/**
 * The status options of [Choice2] under the name its serializer uses.
 */
typealias StatusValue = Choice2
