/*
 * Decides, from the status of a questionnaire result, whether the required questionnaire type of a
 * Position or PageItem should be looked up.
 */
package app.mapper2

import app.domain.QuestionnaireType
import app.mapper8.ItemMapper
import app.model10.PageItem
import app.model10.QuestionnaireResult
import app.model10.Position
import checks.CheckStatus

internal object FilterMapper {

    /**
     * A missing report or a null status counts as needing a questionnaire. The when has no else
     * branch, so it must cover every CheckStatus value, and a new value forces a choice here.
     */
    fun requiresQuestionnaire(report: QuestionnaireResult?): Boolean {
        val status = report?.let { ItemMapper.toNode(it) }?.status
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
            code = position.requiredQuestionnaireType,
            report = position.questionnaireResult
        )
    }


    fun mapLabelFromDetail(item: PageItem): QuestionnaireType? {
        return buildLabel(
            code = item.requiredQuestionnaireType,
            report = item.questionnaireResult
        )
    }

    /**
     * When no questionnaire is required, this returns null without looking at code. Otherwise the
     * result is whatever findByCode gives, which may also be null.
     */
    private fun buildLabel(
        code: String?,
        report: QuestionnaireResult?
    ): QuestionnaireType? {
        val shouldMap = requiresQuestionnaire(report)
        return if (shouldMap) QuestionnaireType.findByCode(code) else null
    }
}

/** The questionnaire a plan asks for, as [FilterMapper.mapLabelFromDetail] reads it. */
internal fun PageItem.mapLabelFromDetail(): QuestionnaireType? = FilterMapper.mapLabelFromDetail(this)
