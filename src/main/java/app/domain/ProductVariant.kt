package app.domain

/**
 * One option of a [CatalogItem]: the document link that FundMapper maps from each resource link.
 */
typealias ProductVariant = DocumentLink
