package checks

/** The outcome of a questionnaire check: the [app.questionnaire.StatusResult] of its result. */
typealias CheckStatus = app.questionnaire.StatusResult
