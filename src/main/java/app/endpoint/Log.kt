package app.endpoint

/** [app.logging.AppLog] under the name that some mappers log their warnings through. */
typealias Log = app.logging.AppLog
