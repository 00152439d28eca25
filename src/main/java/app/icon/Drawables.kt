package app.icon

/** What a settings item shows at its end: an amount, a rate or both, as an [app.finance.Adjustment]. */
typealias Drawables = app.finance.Adjustment
