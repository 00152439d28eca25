package inputfield

/** [app.inputfield.InputField], under the name the settings dialogs type their field lists with. */
typealias InputFieldModel<T> = app.inputfield.InputField
