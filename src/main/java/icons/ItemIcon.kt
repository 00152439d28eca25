package icons

/** [app.action.LabelItem] (a drawable id, its description and modifier), under the name list items use for their icon. */
typealias ItemIcon = app.action.LabelItem
