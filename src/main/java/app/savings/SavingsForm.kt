package app.savings

import app.finance.Code
import app.finance.CurrencyAmount
import app.form4.FormField
import app.form4.SettingGroup
import app.format2.DecimalFieldAdapter
import app.validation.RequiredRule
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Form group for creating or editing a savings goal.
 *
 * Contains goal name and amount fields.
 * Used with [SavingsViewModel] for goal creation and editing.
 *
 * @property accountRepository Passed to the amount field
 * @param placeholder Placeholder text for goal name field
 * @param amount Optional initial amount value for editing existing goals
 * @param locale Locale for the amount field
 */
class SavingsForm(
    val accountRepository: Code,
    placeholder: String,
    amount: CurrencyAmount?,
    locale: Locale,
) : SettingGroup() {

    /**
     * Text input field for savings goal name.
     */
    val textField = FormField(
        initialValue = null,
        placeholder = MutableStateFlow(placeholder),
        filters = listOf(RequiredRule),
    )

    /**
     * The view model casts this field's value to CurrencyAmount?. initialValue takes the
     * constructor amount, so an edited goal is pre-filled and a new goal passes null.
     */
    val moneyField =
        DecimalFieldAdapter(
            formatter = accountRepository,
            locale = locale,
            currency = amount,
        )

    /** [textField], under the name the goal screen reads it by. */
    val nameInput get() = textField

    /** [moneyField], under the name the goal screen reads it by. */
    val amountInput get() = moneyField

    /** The currency the amount is formatted in: [accountRepository]. */
    val amountFormat: Code get() = accountRepository

    /**
     * Returns the form's fields for rendering.
     *
     * @return List containing the text field and the money field
     */
    override val children: List<FormField> get() =
        listOf(
            textField,
            moneyField,
        )
}
