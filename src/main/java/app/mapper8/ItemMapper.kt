/*
 * Converts a questionnaire result from the API model into the QuestionnaireItem used by the
 * questionnaire layer. Links become labels, security questions become feedback, and the outcome is
 * turned into a status with toStatus.
 */
package app.mapper8

import app.questionnaire.Feedback
import app.questionnaire.Label
import app.questionnaire.QuestionnaireItem
import app.model10.Link
import app.model10.QuestionnaireResult
import app.model10.SecurityQuestion

internal fun SecurityQuestion.toRecord(): Feedback {
    return Feedback(
        answer = answer,
        explanation = explanation,
        question = question
    )
}

internal fun Link.toLink(): Label {
    return Label(
        text = label,
        url = url
    )
}

internal fun QuestionnaireResult.toNode(): QuestionnaireItem {
    return QuestionnaireItem(
        conclusion = conclusion?.toLink(),
        feedback = feedback?.map { it.toRecord() } ?: emptyList(),
        introduction = introduction?.toLink(),
        status = outcome.toStatus()
    )
}

/** The result mapper above under the name its callers use. */
internal object ItemMapper {
    fun toNode(result: QuestionnaireResult): QuestionnaireItem = result.toNode()
}
