/*
 * Resolves a Uri whose authority is a package and whose two path segments are a resource type and
 * name into a Uri carrying the numeric resource id. Any other shape maps to null.
 */
package mapper2

import android.annotation.SuppressLint
import android.net.Uri
import app.strings.StringLookup
import request.ContextSource

/**
 * Maps a resource [Uri] given by type and name to a [Uri] that holds the resource's identifier.
 */
class ResourceUriLoader : Mapper<Uri, Uri> {
  override fun map(
    data: Uri,
    options: ContextSource,
  ): Uri? {
    if (!data.isResourceUri()) {
      return null
    }

    val authority = data.authority ?: StringLookup.get(27264)
    // getResourcesForApplication throws when no installed package has that name, and nothing here
    // catches it.
    val resources = options.context.packageManager.getResourcesForApplication(authority)
    // Segment 0 is the type and segment 1 the name, so the path /drawable/icon calls
    // getIdentifier("icon", "drawable", authority).
    val resId = data.pathSegments[1].let { name ->
      @SuppressLint("DiscouragedApi")
      resources.getIdentifier(name, data.pathSegments[0], authority)
    }
    // getIdentifier returns 0 when nothing matches, and check turns that into an
    // IllegalStateException naming the Uri.
    check(resId != 0) { StringLookup.get(27266) + data }

    return Uri.parse(StringLookup.get(27265) + authority + "/" + resId)
  }

  private fun Uri.isResourceUri(): Boolean {
    return (scheme == StringLookup.get(27263) && !authority.isNullOrBlank() && pathSegments.size == 2)
  }
}
