package app.http

/** The header names and values of a request or response: okhttp3's [okhttp3.Headers]. */
typealias HeaderList = okhttp3.Headers
