/*
 * Pairs two form fields; ItemBinding fills first with a country name and second with its value.
 */
package app.items

import app.form4.FormField

data class ValuePair(
    val first: FormField,
    val second: FormField
)
