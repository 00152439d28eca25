package app.model10

/**
 * The value held in Permissions.permissions: a permission code, which [KnownStatusSerializer]
 * reads and writes as a [CodeValue].
 */
typealias KnownStatus = CodeValue
