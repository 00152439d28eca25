package app.questionnaire

/** One answer option of a question. */
data class LocalPair(
    val answerId: String,
    val description: String,
)
