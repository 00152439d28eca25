package app.file

/** A file's MIME type and name, under the name the export view model asks for them by. */
typealias FileInfo = app.pair.StringPair
