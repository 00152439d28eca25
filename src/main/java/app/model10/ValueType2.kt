package app.model10

/**
 * A card provider's type, the same values as [TaskType].
 */
typealias ValueType2 = TaskType
