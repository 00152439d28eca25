package form

/** [app.forms.PaddingConfig] under the name the credentials view model imports. */
typealias PaddingConfig = app.forms.PaddingConfig
