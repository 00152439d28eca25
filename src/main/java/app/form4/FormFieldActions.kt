package app.form4

/**
 * Sets the field's text from [value]; the same as the member [FormField.setValue2], for callers
 * that import it by name.
 */
fun FormField.setValue2(value: Any?) = setValue2(value, true)

/** Sets the field's text from [value], with no check against the field's rules. */
fun FormField.updateValue(value: Any?) = setValue2(value, true)

/**
 * Checks the field against its rules and shows the first failing rule's error on it.
 *
 * @return true when the field passes every rule.
 */
fun validate(field: FormField): Boolean = field.validateCurrent()

/**
 * Whether the field passes its rules now. Nothing is shown on the field.
 */
fun isReady(field: FormField): Boolean = field.validateCurrent(true)
