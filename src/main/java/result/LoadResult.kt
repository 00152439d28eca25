package result

/** The Result2 wrapper that catchAndStart emits, under the name the date filter and event view models use. */
typealias LoadResult = app.result.Result2
