package app.model10

import kotlinx.serialization.Serializable

/**
 * The outcome of a questionnaire, with its feedback and the optional introduction and conclusion
 * links.
 */
@Serializable
data class QuestionnaireResult(
    val outcome: ValueType,
    val feedback: List<SecurityQuestion>? = null,
    val introduction: Link? = null,
    val conclusion: Link? = null,
)
