package app.model10

/**
 * The value held in ActionDescriptor.subtype: the field an item fills, which the contact mapper
 * reads as a [Category].
 */
typealias ActionSubtype = Category
