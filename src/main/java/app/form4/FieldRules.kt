package app.form4

import app.validation.Rule

/** A [Rule] on a field's text, as the typed fields of this package name it. */
@Suppress("unused")
typealias Filter<T> = Rule

/** Same as [Filter]. */
@Suppress("unused")
typealias FormFieldFilter<T> = Rule
