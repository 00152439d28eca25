package app.model10

/**
 * The product group of a product: the cases of [Label11].
 */
typealias ProductCategory = Label11
