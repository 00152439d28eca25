/*
 * Exposes the detail title and text of a QuestionnaireItem to a screen and hands back presses to
 * the host's DetailNavigation.
 */
package app.account2

import androidx.lifecycle.ViewModel
import app.questionnaire.QuestionnaireItem

class DetailViewModel(
    private val navigation: DetailNavigation,
    questionnaireItem: QuestionnaireItem,
) : ViewModel() {
    val title: String? = questionnaireItem.details()?.title()
    val subtitle: String? = questionnaireItem.details()?.text()

    fun goBack() {
        navigation.onBack()
    }

    @JvmDefaultWithoutCompatibility
    interface DetailNavigation {
        fun onBack()
    }
}
