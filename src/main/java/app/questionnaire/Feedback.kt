package app.questionnaire

/** One answered question of a questionnaire result, with why the answer counts as it does. */
data class Feedback(
    val answer: String,
    val explanation: String,
    val question: String,
)
