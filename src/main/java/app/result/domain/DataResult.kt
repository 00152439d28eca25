package app.result.domain

import app.result.Result2

/** [Result2] under the name the auth preview screens import it by. */
typealias DataResult = Result2
