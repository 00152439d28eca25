/*
 * A closed set of two data variants: a named section of string pairs, and an item wrapping a form
 * field with texts and a callback.
 */
package app.ui4

import app.form4.FormField
import app.validation.Rule
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

sealed class Screen {

    data class Section(val name: String, val items: ImmutableList<Pair<String, String>>) : Screen()

    /**
     * Generated equality includes the action lambda, which lambdas compare by identity, so items
     * built with separately created lambdas are unequal.
     */
    data class Item(val source: FormField, val title: String, val subtitle: String, val tags: ImmutableMap<Rule.AmountErrorCode, String>, val label: String?, val action: () -> Unit) : Screen()

}
