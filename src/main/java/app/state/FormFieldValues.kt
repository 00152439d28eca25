package app.state

import app.form4.FormField

/** [FormField.setValue2] under the name the calendar and selection view models call it by. */
fun FormField.setValue(value: Any?, skipCheck: Boolean = true) = setValue2(value, skipCheck)
