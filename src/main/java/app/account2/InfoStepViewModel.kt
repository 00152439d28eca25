/*
 * Drives one info step of a questionnaire, reading the step at the inherited selectedAccount's
 * current index as InfoContent to expose its title and options. Creation logs the question with
 * the questionnaire id, step index and step count. A form field with a required rule holds the
 * entered value; submitChoice passes the step id and that value to the inherited selectAccount
 * only when validation passes, while back and next go to the navigation callback.
 */
package app.account2

import app.flow15.FilteredRecordFlowSource
import app.form4.FormField
import app.validation.RequiredRule
import app.strings.bk_2
import kotlinx.collections.immutable.toImmutableList
import app.questionnaire.Content.InfoContent
import app.questionnaire.StepState
import questionnaire.investment.QuestionnaireEvents

class InfoStepViewModel(
    private val navigation: InfoNavigation,
    stepState: StepState,
    val editable: Boolean,
    filtered: FilteredRecordFlowSource,
) : AccountViewModel(stepState, filtered, navigation) {
    init {
        QuestionnaireEvents.logInfoQuestion(
            selectedAccount.questionnaireId(),
            bk_2.a(34035),
            selectedAccount.currentIndex(),
            selectedAccount.stepCount(),
        )
    }

    val index = selectedAccount.currentIndex()
    val count = selectedAccount.stepCount()

    /**
     * The cast throws if the current step is not InfoContent.
     */
    val title = (selectedAccount.steps()[selectedAccount.currentIndex()] as InfoContent)
        .title()

    val items = (selectedAccount.steps()[selectedAccount.currentIndex()] as InfoContent)
        .options().toImmutableList()

    val validation = FormField(null, filters = listOf(RequiredRule))

    fun goBack() {
        navigation.onBack2()
    }

    fun submitChoice() {
        if (validation.validateCurrent()) {
            selectAccount(
                (selectedAccount.steps()[selectedAccount.currentIndex()] as InfoContent).id(),
                validation.currentValue() as String?,
            )
        }
    }

    fun openNext() {
        navigation.onNext()
    }

    @JvmDefaultWithoutCompatibility
    interface InfoNavigation : SelectionListener {
        fun onBack2()

        fun onNext()
    }
}
