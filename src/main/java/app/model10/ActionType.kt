package app.model10

/**
 * The value held in ActionDescriptor.type: the kind of data an item holds, which the contact
 * mapper reads as an [Answer2].
 */
typealias ActionType = Answer2
