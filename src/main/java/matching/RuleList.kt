/*
 * Holds validation rules, preloaded with a switchable required-field rule followed by a validator
 * for one fixed looked-up pattern.
 */
package matching

import app.strings.StringLookup
import app.validation.PatternValidator
import app.validation.RequiredRule
import app.validation.Rule

class RuleList : ArrayList<Rule>() {
    companion object {
        private val pattern: Regex = Regex(StringLookup.decode(45695))
    }

    class LenientRule : Rule {
        override val severity: Rule.AmountErrorCode = Rule.AmountErrorCode.REQUIRED_FIELD
        /**
         * Starts true, so a new rule enforces the required check until setEnabled(false) is
         * called.
         */
        private var enabled: Boolean = true

        override fun matches(s: String?): Boolean {
            // The required check always runs; its result is ignored while disabled
            return RequiredRule.matches(s).takeIf { enabled } ?: true
        }

        /**
         * While false, matches returns true for any input, including null.
         */
        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }

    init {
        val lenientSetting = LenientRule()
        add(lenientSetting)
        val rule = PatternValidator(pattern)
        add(rule)
    }


}
