package form

/** [app.form4.FormField] under the name the checklist form and the dropdown field screen import. */
typealias FormField = app.form4.FormField
