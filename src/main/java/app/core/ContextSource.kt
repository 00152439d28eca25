package app.core

import android.content.Context

/** What a mapper or cache key needs from the request it serves: the [context] it loads in. */
class ContextSource(val context: Context) {

    /** The [context], for callers that read it as a call. */
    fun context(): Context = context
}
