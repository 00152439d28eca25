package app.questionnaire

/** What the questionnaire server answers: the next step, or the result once it is done. */
typealias ResponseState = QuestionnaireNode
