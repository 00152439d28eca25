package app.documentselection

/**
 * The document type field the document screen reads and sets ([app.viewmodel6.ToggleViewModel.store]),
 * under the name that screen imports it by.
 */
typealias DocumentSelectionStore = app.settings4.MapOptionFilter
