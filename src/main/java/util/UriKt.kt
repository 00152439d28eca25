package util

import android.content.ContentResolver
import android.net.Uri

/** Whether this URI points into a content provider. */
val Uri.isContentUri: Boolean
    get() = scheme == ContentResolver.SCHEME_CONTENT

/** The first segment of the path of [uri], or null when the path has none. */
fun firstPathSegment(uri: Uri): String? = uri.pathSegments.firstOrNull()
