package app.rejection

/** The flow's [app.flow.RejectionAction], under the package that the status and consent screens import. */
typealias RejectionAction = app.flow.RejectionAction
