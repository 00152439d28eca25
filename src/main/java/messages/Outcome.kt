package messages

/** The push outcome; the same type as [app.data2.Outcome]. */
typealias Outcome = app.data2.Outcome

/** The receiver of push outcomes; the same type as [app.push.OutcomeSink]. */
typealias OutcomeSink = app.push.OutcomeSink
