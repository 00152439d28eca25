/*
 * Models screen state as a sealed holder with an item-state flow, which starts as DISABLED, and a
 * nullable failure flow, split into two families. Form states turn texts from a DateFilter into
 * three validated form fields plus optional on/off settings. Editable states wrap a SectionHeader
 * title, built from the schedule's IBAN, together with a header flow. Setters write through
 * MutableStateFlow casts, so any flow passed in must be mutable.
 */
package app.state3

import app.account6.AccountConfig
import app.approval.DateFilter
import app.button.ItemState
import app.form4.BooleanSetting
import app.form4.FormField
import app.strings.StringLookup
import app.validation.ForbiddenDigitPatternValidator
import app.validation.NotEqualValidator
import app.validation.PatternValidator
import app.validation.RequiredRule
import app.validation.Rule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Every subclass shown calls the no-argument super constructor, so state always starts as DISABLED
 * and the failure flow as null.
 */
internal sealed class StateHolder(
	state: StateFlow<ItemState> = MutableStateFlow(ItemState.DISABLED),
	/** The failure the screens show (they read it as a Throwable), null when there is none. */
	val mutableState: MutableStateFlow<Throwable?> = MutableStateFlow(null),
	private val errorState: MutableStateFlow<String?> = MutableStateFlow(null)
) {

	/**
	 * The primary constructor takes ready FormFields. Subclasses that pass plain strings resolve
	 * to the secondary constructor, which attaches the validation rules.
	 */
	abstract class FormState(
		private val source: AccountConfig,
		val title: FormField,
		val subtitle: FormField,
		val hint: FormField,
		val leading: BooleanSetting? = null,
		val trailing: BooleanSetting? = null,
		val actions: BooleanSetting = BooleanSetting(false),
		private val textFlow: StateFlow<String?> = MutableStateFlow(null),
		private val errorFlow: StateFlow<String?> = MutableStateFlow(null)
	) : StateHolder() {

		// Builds the three form fields from plain texts, each with its validation rules.
		constructor(
			source: AccountConfig,
			title: String = StringLookup.a(8274),
			subtitle: String = StringLookup.a(8274),
			hint: String = StringLookup.a(8274),
			leading: BooleanSetting? = null,
			trailing: BooleanSetting? = null,
			textFlow: MutableStateFlow<String?> = MutableStateFlow(null),
			errorFlow: MutableStateFlow<String?> = MutableStateFlow(null)
		) : this(
			source,
			FormField(title, filters = listOf(RequiredRule)),
			FormField(
				subtitle,
				existingTextState = errorFlow,
				filters = listOf<Rule>(
					RequiredRule,
					PatternValidator(PatternValidator.branchCodePattern),
					ForbiddenDigitPatternValidator(source.forbiddenDigitPattern)
				)
			),
			FormField(
				hint,
				existingTextState = textFlow,
				filters = listOf<Rule>(RequiredRule, PatternValidator(PatternValidator.accountNumberPattern))
			),
			leading,
			trailing,
			textFlow = textFlow,
			errorFlow = errorFlow
		)

		/**
		 * The cast throws ClassCastException if a read-only StateFlow was passed in. Both
		 * constructors default to MutableStateFlow. The same flow object is handed to the hint
		 * field as existingTextState, so a write here reaches that field.
		 */
		fun setText(value: String?) {
			(textFlow as MutableStateFlow<String?>).update { value }
		}

		/**
		 * Writes the flow that the subtitle field received as existingTextState. The same cast
		 * rule as setText applies.
		 */
		fun setError(value: String?) {
			(errorFlow as MutableStateFlow<String?>).update { value }
		}

		/**
		 * Passes strings, so the secondary constructor's rules apply. If value or its schedule is
		 * null, the missing texts fall back to StringLookup.a(28460). A null label leaves trailing
		 * null, while true gives a trailing setting that starts true and is checked by
		 * NotEqualValidator.
		 */
		open class LabeledFormState(
			source: AccountConfig,
			value: DateFilter?,
			private val label: Boolean?
		) : FormState(
			source,
			title = value?.label ?: StringLookup.a(28460),
			subtitle = value?.schedule?.bankBranchCode ?: StringLookup.a(28460),
			hint = value?.schedule?.accountNumber ?: StringLookup.a(28460),
			trailing = label?.let {
				BooleanSetting(it, filters = listOf(NotEqualValidator(MutableStateFlow(StringLookup.a(28461)))))
			}
		)

		/**
		 * Mirrors LabeledFormState, with its own lookup keys, but fills leading instead of
		 * trailing. Trailing stays null.
		 */
		open class SwitchFormState(
			source: AccountConfig,
			value: DateFilter?,
			private val label: Boolean?
		) : FormState(
			source,
			title = value?.label ?: StringLookup.a(28426),
			subtitle = value?.schedule?.bankBranchCode ?: StringLookup.a(28426),
			hint = value?.schedule?.accountNumber ?: StringLookup.a(28426),
			leading = label?.let {
				BooleanSetting(it, filters = listOf(NotEqualValidator(MutableStateFlow(StringLookup.a(28427)))))
			}
		)
	}

	sealed class EditableState(
		val header: StateFlow<String?> = MutableStateFlow(null),
		title: FormField,
		trailing: BooleanSetting? = null,
		leading: BooleanSetting? = null,
		actions: BooleanSetting = BooleanSetting(false)
	) : StateHolder() {
		/**
		 * The constructor's title, leading, trailing and actions are exposed as the fields below.
		 */
		val titleField: FormField = title
		open val leadingField: BooleanSetting? = leading
		open val trailingField: BooleanSetting? = trailing
		val actionsField: BooleanSetting = actions

		/**
		 * Works only when header is a MutableStateFlow. In both subclasses it is the same
		 * labelFlow given to SectionHeader, so one write reaches both.
		 */
		fun setHeader(value: String?) {
			(header as MutableStateFlow<String?>).update { value }
		}

		/**
		 * actions starts from value?.flag, or false when value is null. A null toggle leaves
		 * trailingField null, and leadingField is always null here.
		 */
		open class ToggleEditable(
			value: DateFilter?,
			private val toggle: Boolean?,
			rules: List<Rule> = emptyList(),
			labelFlow: StateFlow<String?> = MutableStateFlow(null)
		) : EditableState(
			header = labelFlow,
			title = SectionHeader(value?.schedule?.iban, rules, labelFlow),
			trailing = toggle?.let {
				BooleanSetting(it, filters = listOf(NotEqualValidator(MutableStateFlow(StringLookup.a(44666)))))
			},
			actions = BooleanSetting(value?.flag ?: false)
		)

		/**
		 * Same as ToggleEditable, except the nullable flag builds leading and trailing stays null.
		 */
		open class ActionEditable(
			value: DateFilter?,
			private val actions: Boolean?,
			rules: List<Rule> = emptyList(),
			labelFlow: StateFlow<String?> = MutableStateFlow(null)
		) : EditableState(
			header = labelFlow,
			title = SectionHeader(value?.schedule?.iban, rules, labelFlow),
			leading = actions?.let {
				BooleanSetting(it, filters = listOf(NotEqualValidator(MutableStateFlow(StringLookup.a(44640)))))
			},
			actions = BooleanSetting(value?.flag ?: false)
		)
	}

	/**
	 * Initialised from the constructor's state argument. Being a var lets code in the module swap
	 * the flow later.
	 */
	internal var state = state
}
