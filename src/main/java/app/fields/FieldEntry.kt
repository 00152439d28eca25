package app.fields

/**
 * One entry of a grouped editor's sections: the form field that the entry's button field edits, as
 * [app.inputfield.ButtonField] takes it for its definition.
 */
typealias FieldEntry = app.form4.FormField
