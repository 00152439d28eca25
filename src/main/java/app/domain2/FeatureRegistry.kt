/*
 * Keeps one shared, mutable list of rules; evaluating a flag lets the highest-priority matching
 * rule decide, or else the flag's own default.
 */
package app.domain2

import app.config3.FeatureFlag
import app.features.FeatureFlags

object FeatureRegistry {
    private val rules = mutableListOf<FeatureFlags>()

    /**
     * Register a feature flag rule.
     */
    fun addRule(rule: FeatureFlags) = rules.add(rule)

    fun evaluate(flag: FeatureFlag): Boolean {
        val matchingRules = rules
            .filter { it.matches(flag) }

        // On equal priority numbers maxByOrNull keeps the first match, so the rule added earlier
        // wins.
        return matchingRules
            .maxByOrNull { it.priority.number }
            ?.evaluate(flag)
            ?: flag.isEnabled() // fallback to feature default
    }

    /** Same as [evaluate]. */
    fun isEnabled(flag: FeatureFlag): Boolean = evaluate(flag)
}
