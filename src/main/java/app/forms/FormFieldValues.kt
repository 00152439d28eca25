package app.forms

import app.form4.FormField

/** Sets the field's text from [value], with no check against the field's rules. */
fun FormField.setValue(value: Any?) = setValue2(value, true)
