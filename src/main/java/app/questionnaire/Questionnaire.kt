package app.questionnaire

import java.net.URI

/**
 * What the questionnaire service answers: the next step to fill in, or the result.
 */
sealed interface QuestionnaireNode

/** The service's answer; the same type as [QuestionnaireNode]. */
typealias ResponseState = QuestionnaireNode

/**
 * The step at [currentItemIndex] of a questionnaire of [questionnaireType], with all its [items].
 */
data class StepState(
    val currentItemIndex: Int,
    val questionnaireType: String,
    val items: List<Content>,
    val totalNumberOfItems: Int,
) : QuestionnaireNode {
    /** The index of the current item; the same as [currentItemIndex]. */
    val currentIndex: Int get() = currentItemIndex

    /** The items; the same as [items]. */
    val steps: List<Content> get() = items
}

/**
 * One item of a questionnaire: a question to answer or a text to read.
 */
sealed class Content {
    abstract val lockQuestionnaireHistory: Boolean

    /** A question with its [answerOptions] and the answer given so far, if any. */
    data class InfoContent(
        val questionId: String,
        val description: String,
        val answerOptions: List<LocalPair>,
        val answerId: String?,
        override val lockQuestionnaireHistory: Boolean,
        val subtitle: String? = null,
    ) : Content()

    /** A text to read. */
    data class QuestionContent(
        val title: String?,
        val text: String,
        val moreInfo: String?,
        override val lockQuestionnaireHistory: Boolean,
    ) : Content()
}

/** An answer option: its id and its text. */
data class LocalPair(val answerId: String, val description: String)

/** A link with its [text]. */
data class Label(val text: String, val url: URI)

/** A question of the result with the user's answer and its explanation. */
data class Feedback(val answer: String, val explanation: String, val question: String)

/** The verdict of a questionnaire. */
enum class Outcome { PASS, FAIL, FAIL_CONTINUE, NO_RESULT, NOT_RELEVANT }

/** The verdict of a questionnaire; the same type as [Outcome]. */
typealias StatusResult = Outcome

/**
 * The result of a questionnaire: its [status], the [feedback] on the answers and the texts
 * around them.
 */
data class QuestionnaireItem(
    val conclusion: Label?,
    val feedback: List<Feedback>,
    val introduction: Label?,
    val status: StatusResult,
) : QuestionnaireNode {
    /** The verdict; the same as [status]. */
    val outcome: Outcome get() = status

    /** The advice that closes the result; the same as [conclusion]. */
    val recommendation: Label? get() = conclusion

    /** The answers that were found wanting; the same as [feedback]. */
    val findings: List<Feedback> get() = feedback
}
