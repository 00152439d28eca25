package cache

import android.net.Uri
import app.core.ConfigurationFormatter
import app.strings.StringLookup
import request.ContextSource

class UriCacheKeyFactory : CacheKeyFactory {

  override fun key(data: Any, source: ContextSource): String {
    // Throws ClassCastException when data is not a Uri.
    return keyFor(uri = data as Uri, source)
  }

  fun keyFor(
    uri: Uri,
    source: ContextSource
  ): String {
    // Keys for URIs of this scheme also depend on the current configuration
    return if (uri.scheme == StringLookup.lookup(0x5396))
      "$uri-${ConfigurationFormatter.format(configuration = source.context().resources.configuration)}"
    else
      uri.toString()
  }

}
