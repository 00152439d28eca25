/*
 * Maps questionnaire codes to their enum constants.
 */
package app.domain

import app.logging.AppLog
import app.strings.bk_2

/** The types of questionnaires that need to be provided. */
enum class QuestionnaireType(val code: String) {
    INVESTMENT_APPROPRIATENESS_TEST("AIF");

    companion object Lookup {
        /**
         * Returns null for an unknown or null code, and logs only the unknown non-null codes, with
         * the code appended to the message.
         */
        fun findByCode(code: String?): QuestionnaireType? {
            val requestType = values().find { it.code == code }
            if (requestType == null && code != null)
                AppLog.d(bk_2.a(4058) + code)
            return requestType
        }
    }
}
