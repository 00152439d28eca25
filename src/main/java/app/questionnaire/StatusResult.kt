package app.questionnaire

/** The outcome of a completed questionnaire. */
enum class StatusResult {
    PASS,
    FAIL,
    FAIL_CONTINUE,
    NO_RESULT,
    NOT_RELEVANT
}
