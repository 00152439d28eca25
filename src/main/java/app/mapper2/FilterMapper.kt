/*
 * Decides whether a position or page item needs a questionnaire from the status of its report, and
 * if so resolves a QuestionnaireType from its code. Both public label methods share buildLabel,
 * which checks the report first and looks up the code only when that check passes.
 */
package app.mapper2

import app.domain.QuestionnaireType
import app.mapper8.ItemMapper
import app.model10.PageItem
import app.model10.Position
import app.model10.Report
import checks.CheckStatus

internal object FilterMapper {

    fun requiresQuestionnaire(report: Report?): Boolean {
        val status = report?.let { ItemMapper.toNode(it) }?.status
        // A null report, or a node with no status, is treated like FAIL and requires a
        // questionnaire. PASS, FAIL_CONTINUE, NOT_RELEVANT and UNKNOWN do not.
        return when (status) {
            null,
            CheckStatus.FAIL,
            CheckStatus.NO_RESULT -> true

            CheckStatus.PASS,
            CheckStatus.FAIL_CONTINUE,
            CheckStatus.NOT_RELEVANT,
            CheckStatus.UNKNOWN -> false
        }
    }

    fun mapLabel(position: Position): QuestionnaireType? {
        return buildLabel(
            code = position.code,
            report = position.report
        )
    }


    fun mapLabelFromDetail(item: PageItem): QuestionnaireType? {
        return buildLabel(
            code = item.code,
            report = item.report
        )
    }

    private fun buildLabel(
        code: String,
        report: Report?
    ): QuestionnaireType? {
        val shouldMap = requiresQuestionnaire(report)
        // Returns null whenever no questionnaire is needed, without consulting the code at all.
        return if (shouldMap) QuestionnaireType.fromCode(code) else null
    }
}
