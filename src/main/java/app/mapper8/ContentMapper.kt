/*
 * Converts questionnaire state between the local StepState/Content model and the remote
 * Questionnaire/QuestionItem2 model, in both directions. Going out, each Content variant becomes
 * an item whose itemType marks which of its question or info parts is filled. Coming in, the
 * itemType picks which part must be present and which Content variant to build. The incoming path
 * checks the questionnaire as a whole before mapping its items, and a missing part or unrecognised
 * type throws IllegalArgumentException. ContentMapper exposes the two top-level directions as
 * plain functions.
 */
package app.mapper8

import app.questionnaire.Content
import app.questionnaire.StepState
import app.endpoint.ErrorFormatter
import app.model10.ChannelType
import app.model10.Notice
import app.model10.QuestionnairePayload
import app.model10.Questionnaire
import app.model10.QuestionItem2
import app.model10.SurveyQuestion
import app.strings.StringLookup

// Questionnaire items
internal fun StepState.toRemoteMessage(): Questionnaire {
    return Questionnaire(
        currentItemIndex = currentItemIndex,
        items = items.map { it.toRemoteItem() },
        questionnaireType = questionnaireType,
        totalNumberOfItems = totalNumberOfItems
    )
}

/**
 * InfoContent is paired with ChannelType.Enabled and a filled question, QuestionContent with
 * ChannelType.Disabled and a filled info; toRemoteItems relies on the same pairing, so changing
 * one side alone breaks the round trip.
 */
internal fun Content.toRemoteItem(): QuestionItem2 = when (this) {
    is Content.InfoContent -> {
        QuestionItem2(
            itemType = ChannelType.Enabled,
            lockQuestionnaireHistory = lockQuestionnaireHistory,
            question = SurveyQuestion(
                answerId = answerId,
                questionId = questionId,
                description = description,
                answerOptions = answerOptions.map { it.toRemotePair() },
                subtitle = subtitle
            ),
            info = null
        )
    }
    is Content.QuestionContent -> {
        QuestionItem2(
            itemType = ChannelType.Disabled,
            lockQuestionnaireHistory = lockQuestionnaireHistory,
            question = null,
            info = Notice(
                moreInfo = moreInfo,
                text = text,
                title = title
            )
        )
    }
}

/**
 * Maps each item by its itemType; the first item whose expected part is null, or whose type is
 * OtherChannel, aborts the whole list with an exception, so no partial list is returned.
 */
internal fun List<QuestionItem2>.toRemoteItems(): List<Content> {
    return map { item ->
        when (item.itemType) {
            is ChannelType.Enabled -> {
                val question = item.question
                    ?: throw IllegalArgumentException(
                        ErrorFormatter.formatError(
                            QuestionItem2::class,
                            StringLookup.lookup(4685)
                        )
                    )
                question.toRemoteText(item.lockQuestionnaireHistory)
            }
            is ChannelType.Disabled -> {
                val info = item.info
                    ?: throw IllegalArgumentException(
                        ErrorFormatter.formatError(
                            QuestionItem2::class,
                            StringLookup.lookup(4686)
                        )
                    )
                info.toRemoteAnswer(item.lockQuestionnaireHistory)
            }
            is ChannelType.OtherChannel -> {
                // Default handling for unknown types
                throw IllegalArgumentException(
                    ErrorFormatter.formatSimpleError(
                        ChannelType::class,
                        item.itemType.value
                    )
                )
            }
        }
    }
}

/**
 * The lock flag comes from the enclosing item, not from the Notice itself.
 */
internal fun Notice.toRemoteAnswer(lock: Boolean): Content.QuestionContent {
    return Content.QuestionContent(
        title = title,
        text = text,
        moreInfo = moreInfo,
        lockQuestionnaireHistory = lock
    )
}

internal fun SurveyQuestion.toRemoteText(lock: Boolean): Content.InfoContent {
    return Content.InfoContent(
        questionId = questionId,
        description = description,
        answerOptions = answerOptions.toLocalPairs(),
        answerId = answerId,
        lockQuestionnaireHistory = lock
    )
}

/**
 * Rejects an empty item list and a current index at or past the end before mapping any item: with
 * three items, index 2 passes and index 3 throws.
 */
internal fun Questionnaire.toRemoteMessageModel(): StepState {
    if (items.isEmpty())
        throw IllegalArgumentException(
            ErrorFormatter.formatError(
                Questionnaire::class,
                StringLookup.lookup(4681)
            )
        )

    if (currentItemIndex >= items.size)
        throw IllegalArgumentException(
            ErrorFormatter.formatError(
                Questionnaire::class,
                StringLookup.lookup(4680)
            )
        )

    // totalNumberOfItems is copied as given; only items.size bounds the index check above.
    return StepState(
        currentItemIndex = currentItemIndex,
        questionnaireType = questionnaireType,
        items = items.toRemoteItems(),
        totalNumberOfItems = totalNumberOfItems
    )
}

internal fun QuestionnairePayload.toLocalMessage(): StepState {
    return questionnaire.toRemoteMessageModel()
}

/** The questionnaire mappers above under the name their callers use. */
internal object ContentMapper {
    fun toRemoteMessage(state: StepState): Questionnaire = state.toRemoteMessage()

    fun toLocalMessage(payload: QuestionnairePayload): StepState = payload.toLocalMessage()
}
