package app.result

// The cases of Result2 under the top-level names some view models import them by.

typealias Success = Result2.Success

typealias Loading2 = Result2.Loading2

// Result2 itself under the other names its callers import it by.

typealias ResultState = Result2

typealias LoadResult = Result2

typealias Result = Result2

typealias UiState = Result2

typealias PickerResult = Result2
