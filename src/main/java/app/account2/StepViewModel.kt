/*
 * Drives one question step, reading the current step from selectedAccount, which is inherited from
 * AccountViewModel. Title, subtitle and the explanation flag are fixed at construction. User
 * actions go to StepNavigation, and answers go to the inherited selectAccount.
 */
package app.account2

import app.finance.Resource
import app.flow15.FilteredRecordFlowSource
import app.screen.ScreenInfoHelper.ScreenInfo
import app.strings.StringIds2
import app.strings.bk_2
import app.questionnaire.Content.QuestionContent
import app.questionnaire.StepState
import questionnaire.investment.QuestionnaireEvents

class StepViewModel(
    private val navigation: StepNavigation,
    stepState: StepState,
    val editable: Boolean,
    filtered: FilteredRecordFlowSource,
) : AccountViewModel(stepState, filtered, navigation) {
    /**
     * Each property casts the step at currentIndex to QuestionContent, so a step of another type
     * throws ClassCastException during construction.
     */
    val title = (selectedAccount.steps()[selectedAccount.currentIndex()] as QuestionContent)
        .title()

    val subtitle = (selectedAccount.steps()[selectedAccount.currentIndex()] as QuestionContent)
        .text()

    val hasAnswer = (selectedAccount.steps()[selectedAccount.currentIndex()] as QuestionContent).explanation() != null

    /**
     * Logs the questionnaire id, current index and step count once per instance.
     */
    init {
        QuestionnaireEvents.logInfoQuestion(
            selectedAccount.questionnaireId(),
            bk_2.a(34146),
            selectedAccount.currentIndex(),
            selectedAccount.stepCount(),
        )
    }

    fun goBack() {
        navigation.onBack2()
    }

    /**
     * Sends the current question's id, with null as the second argument, to the inherited
     * selectAccount and returns its result.
     */
    fun submitAnswer() =
        selectAccount(
            (selectedAccount.steps()[selectedAccount.currentIndex()] as QuestionContent).id(), null
        )

    fun showSummary() {
        val content = selectedAccount.steps()[selectedAccount.currentIndex()] as QuestionContent
        navigation.showFeedback(
            titleRes = StringIds2.questionnaireInfoTitle,
            listOfNotNull(
                content.explanation()?.let {
                    // Built only when explanation is non-null, otherwise the items list is empty;
                    // a missing title falls back to a bk_2 string.
                    Resource(
                        title = content.title() ?: bk_2.a(34148),
                        category = it,
                    )
                }
            ),
            screen = ScreenInfo.INVESTMENTS_QUESTIONNAIRE_INFO,
            extra = listOf(
                selectedAccount.questionnaireId(),
                (selectedAccount.currentIndex() + 1).toString(),
                selectedAccount.stepCount().toString(),
            ),
        )
    }

    fun openNext() {
        navigation.onNext()
    }

    @JvmDefaultWithoutCompatibility
    interface StepNavigation : SelectionListener {

        fun onBack2()

        fun onNext()

        fun showFeedback(
            titleRes: Int,
            items: List<*>,
            screen: ScreenInfo,
            extra: List<*>?,
        )
    }
}
