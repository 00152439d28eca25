package dto

/** The amount body that ApiClient.submitValue posts: the [app.model10.ParamBody] model. */
typealias AmountBody = app.model10.ParamBody
