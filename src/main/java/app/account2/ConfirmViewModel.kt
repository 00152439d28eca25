/*
 * Exposes a finished questionnaire item's summary title and text to a confirmation screen, logs a
 * success event with the item type's name once on creation, and passes the finish action to the
 * navigation callback.
 */
package app.account2

import androidx.lifecycle.ViewModel
import app.questionnaire.QuestionnaireItem
import questionnaire.investment.QuestionnaireEvents

class ConfirmViewModel(
    private val navigation: ConfirmNavigation,
    questionnaireItem: QuestionnaireItem,
) : ViewModel() {
    init {
        QuestionnaireEvents.logSuccess(questionnaireItem.type().name)
    }

    val title: String? = questionnaireItem.summary()?.title()
    val subtitle: String? = questionnaireItem.summary()?.text()
    /**
     * True whenever the item carries details, even when their title or text is null.
     */
    val hasAnswer: Boolean = questionnaireItem.details() != null

    fun finish() {
        navigation.onFinish()
    }

    @JvmDefaultWithoutCompatibility
    interface ConfirmNavigation {
        fun onFinish()
    }
}
