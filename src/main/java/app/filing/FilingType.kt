package app.filing

/** Whether a tax return is filed alone or jointly, under the name the filing screen offers it by. */
typealias FilingType = app.model4.FilingStatus
