package app.model10

/**
 * The account of an [AccountSwitchRequest]: the same account form ([Account3]) that
 * [PlanSwitchRequest] sends under the same field name beside the same desired switch date.
 */
typealias SwitchAccount = Account3
