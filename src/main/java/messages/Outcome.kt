package messages

/** The push outcome; the same type as [app.push.Outcome]. */
typealias Outcome = app.push.Outcome

/** The receiver of push outcomes; the same type as [app.push.OutcomeSink]. */
typealias OutcomeSink = app.push.OutcomeSink
