package app.model10

/**
 * An entry of EntityModel.portfolioInformation: the [Report2] (id, name, total value and
 * performance) that mapping14's toAccountInfo maps into the account's infos.
 */
typealias PortfolioInformation = Report2
