package app.state3

import app.form4.FormField
import app.validation.Rule
import kotlinx.coroutines.flow.StateFlow

/**
 * The IBAN field of [StateHolder.EditableState]: starts from [iban], checked by [rules], and shows
 * [labelFlow], the flow that [StateHolder.EditableState.setHeader] updates, as its label.
 */
internal class SectionHeader(
    iban: String?,
    rules: List<Rule>,
    labelFlow: StateFlow<String?>
) : FormField(iban, placeholder = labelFlow, filters = rules)
