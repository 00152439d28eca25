package app.push

/** What a handled push message asks the app to do; the same type as [app.data2.Outcome]. */
typealias Outcome = app.data2.Outcome
