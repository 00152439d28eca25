package app.banking.session

/**
 * A destination that takes back press callbacks; the same type as [BackPressHandler].
 */
typealias BackPressAware = BackPressHandler
