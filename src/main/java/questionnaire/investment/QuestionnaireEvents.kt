/*
 * Sends analytics events for the steps of an investment questionnaire. Each event name comes from
 * a private enum. The info-question name is a format template filled in per step. Success and
 * feedback events carry fixed submit-mode and result tags plus the caller's risk level.
 */
package questionnaire.investment

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object QuestionnaireEvents {

    /**
     * Called on every log method, so the tracker is looked up when logging rather than cached.
     */
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger

    private val introductionEvent = QuestionnaireScreen.QUESTIONNAIRE_INTRODUCTION.value
    private val infoQuestionEvent = QuestionnaireScreen.QUESTIONNAIRE_INFO_QUESTION.value
    private val conclusionEvent = QuestionnaireScreen.QUESTIONNAIRE_CONCLUSION.value
    private val successEvent = QuestionnaireScreen.QUESTIONNAIRE_SUCCESS.value
    private val feedbackEvent = QuestionnaireScreen.QUESTIONNAIRE_FEEDBACK.value

    fun logIntroduction() {
        provider().logEvent(introductionEvent)
    }

    fun logInfoQuestion(categoryId: String, categoryName: String, stepNum: Int, totalSteps: Int) {
        // stepNum is zero-based and shown one-based. For example, "A", "Risk", 0 and 5 give
        // "Screen_investment_buy_test_A_Risk_step-1-5".
        val event = String.format(infoQuestionEvent, categoryId, categoryName, (stepNum + 1).toString(), totalSteps.toString())
        provider().logEvent(event)
    }

    fun logConclusion() {
        provider().logEvent(conclusionEvent)
    }

    fun logSuccess(riskLevel: String) {
        // Passes "automatic", "result_test" and riskLevel, in that order, after the event name.
        provider().logEvent(successEvent, SubmitMode.AUTOMATIC.value, ResultKind.TEST.value, riskLevel)
    }

    fun logFeedback(riskLevel: String) {
        // Same arguments as logSuccess, under the feedback screen name.
        provider().logEvent(feedbackEvent, SubmitMode.AUTOMATIC.value, ResultKind.TEST.value, riskLevel)
    }

    private enum class QuestionnaireScreen(val value: String) {
        QUESTIONNAIRE_CONCLUSION("Screen_investment_buy_test_conclusion"),
        QUESTIONNAIRE_FEEDBACK("Screen_investment_buy_test_feedback"),
        QUESTIONNAIRE_INFO_QUESTION("Screen_investment_buy_test_%s_%s_step-%s-%s"),
        QUESTIONNAIRE_INTRODUCTION("Screen_investment_buy_test_introduction"),
        QUESTIONNAIRE_SUCCESS("Screen_investment_buy_test_success")
    }

    private enum class ResultKind(val value: String) {
        TEST("result_test")
    }

    private enum class SubmitMode(val value: String) {
        AUTOMATIC("automatic")
    }
}
