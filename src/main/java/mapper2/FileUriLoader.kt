/*
 * Converts a Uri to a File only when isLocalFileUri accepts it; every other Uri gives null. For
 * the scheme matched in map the File comes from the path alone; otherwise it comes from the Uri's
 * full string.
 */
package mapper2

import android.net.Uri
import app.strings.StringLookup
import request.ContextSource
import util.firstPathSegment
import util.isContentUri
import java.io.File

/**
 * Maps a local file [Uri] to a [File].
 */
class FileUriLoader : Mapper<Uri, File> {
  override fun map(
    data: Uri,
    options: ContextSource,
  ): File? {
    if (!data.isLocalFileUri()) {
      return null
    }

    return when (data.scheme) {
      // A null path gives a null result.
      StringLookup.get(27161) -> data.path?.let(::File)
      else -> File(data.toString())
    }
  }

  private fun Uri.isLocalFileUri(): Boolean {
    if (isContentUri) return false

    val scheme = scheme
    // A Uri without a scheme passes this step. One with a scheme passes only if it equals the
    // looked-up string.
    if (scheme != null && scheme != StringLookup.get(27159)) return false

    // The path has to be absolute.
    if (!(path ?: StringLookup.get(27160)).startsWith('/')) return false

    return firstPathSegment(this) != null
  }
}
