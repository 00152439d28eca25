package L5

/**
 * The flow controller a simple flow hands control back to; the same type as [app.router.Router],
 * which the banking flow controller implements.
 */
typealias Router = app.router.Router
