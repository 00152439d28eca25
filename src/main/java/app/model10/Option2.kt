package app.model10

/**
 * The categories that [SealedCategorySerializer] reads: the cases of [Category2].
 */
typealias Option2 = Category2
