package app.questionnaire

/** The outcome of a completed questionnaire; UNKNOWN when there is no outcome the app knows. */
enum class StatusResult {
    PASS,
    FAIL,
    FAIL_CONTINUE,
    NO_RESULT,
    NOT_RELEVANT,
    UNKNOWN
}
