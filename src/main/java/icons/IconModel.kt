package icons

/** [app.action.LabelItem] (a drawable id and its description), under the name settings rows use for their icon. */
typealias IconModel = app.action.LabelItem
