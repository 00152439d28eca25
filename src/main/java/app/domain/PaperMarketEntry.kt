package app.domain

/**
 * One entry of an [EndpointList]: the number the explanation items list holds for it.
 */
typealias PaperMarketEntry = Int
