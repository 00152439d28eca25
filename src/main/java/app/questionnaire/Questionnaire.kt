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

    /** The index of the current item; the same as [currentItemIndex]. */
    fun currentIndex(): Int = currentItemIndex

    /** The items; the same as [items]. */
    fun steps(): List<Content> = items

    /** The number of items; the same as [totalNumberOfItems]. */
    fun stepCount(): Int = totalNumberOfItems

    /** Whether the item at [index] is a question with an answer given. */
    fun isAnswered(index: Int): Boolean = (items.getOrNull(index) as? Content.InfoContent)?.answerId != null

    /** The questionnaire the step belongs to, by its [questionnaireType]. */
    fun questionnaireId(): String = questionnaireType

    /**
     * This step with [answerId] given as the answer to the current item; a current item that is
     * not a question is left as it is.
     */
    fun select(answerId: String?): StepState = copy(
        items = items.mapIndexed { index, item ->
            if (index == currentItemIndex && item is Content.InfoContent) item.copy(answerId = answerId) else item
        }
    )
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
    ) : Content() {
        /** The question's id; the same as [questionId]. */
        fun id(): String = questionId

        /** The question's text; the same as [description]. */
        fun title(): String = description

        /** The options to answer with; the same as [answerOptions]. */
        fun options(): List<LocalPair> = answerOptions
    }

    /** A text to read. */
    data class QuestionContent(
        val title: String?,
        val text: String,
        val moreInfo: String?,
        override val lockQuestionnaireHistory: Boolean,
    ) : Content() {
        /** The same as [title]. */
        fun title(): String? = title

        /** The same as [text]. */
        fun text(): String = text

        /** The further explanation; the same as [moreInfo]. */
        fun explanation(): String? = moreInfo

        /** A text has no id of its own: its [text] stands for it when the step is answered. */
        fun id(): String = text
    }
}

/** An answer option: its id and its text. */
data class LocalPair(val answerId: String, val description: String)

/** A link with its [text]. */
data class Label(val text: String, val url: URI) {
    /** The link's text; the same as [text]. */
    fun title(): String = text

    /** Where the link points, as text. */
    fun text(): String = url.toString()
}

/** A question of the result with the user's answer and its explanation. */
data class Feedback(val answer: String, val explanation: String, val question: String) {
    /** The question stands for the feedback in lists; the same as [question]. */
    val id: String get() = question

    /** The same as [question]. */
    fun title(): String = question

    /** The user's answer; the same as [answer]. */
    fun value(): String = answer

    /** The explanation of the answer; the same as [explanation]. */
    fun total(): String = explanation
}

/** The verdict of a questionnaire. */
enum class Outcome { PASS, FAIL, FAIL_CONTINUE, NO_RESULT, NOT_RELEVANT, UNKNOWN }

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

    /** The verdict; the same as [status]. */
    fun type(): StatusResult = status

    /** The feedback on the answers; the same as [feedback]. */
    fun feedbacks(): List<Feedback> = feedback

    /** The text that opens the result; the same as [introduction]. */
    fun summary(): Label? = introduction

    /** The advice that closes the result; the same as [conclusion]. */
    fun details(): Label? = conclusion
}
