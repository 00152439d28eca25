package app.model10

/**
 * The asset types that [AssetTypeSerializer] reads: the cases of [Option].
 */
typealias QuestionType = Option
