package app.tag

/** A labelled action shown beside a field, under the name the toggle view lists its badges by. */
typealias TagItem = app.ui.item.LabeledAction
