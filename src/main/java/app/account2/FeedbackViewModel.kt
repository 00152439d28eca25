/*
 * Backs a feedback screen for one questionnaire item by copying its feedback list and summary text
 * into read-only properties. It turns a tapped feedback into a one-item Resource list for the
 * host's FeedbackNavigation.
 */
package app.account2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.finance.Resource
import app.screen.ScreenInfoHelper.ScreenInfo
import app.strings.StringIds2
import kotlinx.collections.immutable.toImmutableList
import app.questionnaire.Feedback
import app.questionnaire.QuestionnaireItem
import questionnaire.investment.QuestionnaireEvents

class FeedbackViewModel(
    private val navigation: FeedbackNavigation,
    questionnaireItem: QuestionnaireItem,
) : ViewModel() {
    /**
     * Runs once per instance, so each new view model logs the item's type name.
     */
    init {
        QuestionnaireEvents.logFeedback(questionnaireItem.type().name)
    }

    val items = questionnaireItem.feedbacks().toImmutableList()
    val title: String? = questionnaireItem.summary()?.title()
    val subtitle: String? = questionnaireItem.summary()?.text()
    /**
     * True only when the item has details, regardless of its summary or feedbacks.
     */
    val hasAnswer: Boolean = questionnaireItem.details() != null

    fun goBack() {
        navigation.navigateBack()
    }

    /**
     * The category text comes from the message resource, with the feedback's value and total
     * filled into its placeholders in that order.
     */
    fun showFeedback(context: Context, feedback: Feedback) {
        navigation.showFeedback(
            titleRes = StringIds2.questionnaireFeedbackTitle,
            listOf(
                Resource(
                    title = feedback.title(),
                    category = context.getString(
                        StringIds2.questionnaireFeedbackMessage,
                        feedback.value(), feedback.total(),
                    ),
                )
            ),
            screen = ScreenInfo.INVESTMENTS_QUESTIONNAIRE_FEEDBACK,
        )
    }

    @JvmDefaultWithoutCompatibility
    interface FeedbackNavigation {
        fun navigateBack()

        fun showFeedback(
            titleRes: Int,
            items: List<*>,
            screen: ScreenInfo,
            extra: List<*>? = null,
        )
    }
}
