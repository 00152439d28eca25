package questionnaire

/** [app.questionnaire.QuestionnaireItem] under the name the questionnaire view models import. */
typealias QuestionnaireItem = app.questionnaire.QuestionnaireItem

/** [app.questionnaire.StepState] under the name the questionnaire view models import. */
typealias StepState = app.questionnaire.StepState

/** [app.questionnaire.Content] under the name the questionnaire view models import. */
typealias Content = app.questionnaire.Content

/** [app.questionnaire.Feedback] under the name the questionnaire view models import. */
typealias Feedback = app.questionnaire.Feedback
