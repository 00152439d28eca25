package app.strings

import app.header.HttpMethod

/** Whether a request of this method may carry a body: every method but GET and HEAD, as in OkHttp. */
internal fun HttpMethod.permitsRequestBody(): Boolean = this != HttpMethod.GET && this != HttpMethod.HEAD
