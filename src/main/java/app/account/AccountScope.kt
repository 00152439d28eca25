package app.account

/** The account and device details a request is made for; the same type as [app.config3.AccountInfo]. */
typealias AccountScope = app.config3.AccountInfo
