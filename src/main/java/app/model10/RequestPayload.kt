package app.model10

/**
 * The body that BankingFlows.postWithKBody encodes: [ModelK], the batch of destinations its
 * caller builds.
 */
typealias RequestPayload = ModelK
