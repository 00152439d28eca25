package app.result

// The cases of Result2 under the top-level names some view models import them by.

typealias Success = Result2.Success

typealias Loading2 = Result2.Loading2
