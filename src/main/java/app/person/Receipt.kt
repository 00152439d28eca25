package app.person

/**
 * The person details a filled form hands to [app.simulation.mapper.PersonMapper]: the
 * [app.receipt.Receipt] the settings form builds.
 */
typealias Receipt = app.receipt.Receipt
