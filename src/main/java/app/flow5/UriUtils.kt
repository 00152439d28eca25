package app.flow5

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes
import app.strings.StringLookup
import java.io.InputStream
import java.net.URI

/** Opens an [InputStream] on the URL of the receiver. */
fun URI.openStream(): InputStream {
	// toURL throws for a relative URI or one with no protocol handler.
	return toURL().openStream()
}

/** Converts the receiver to a [URI], encoding one character sequence before parsing. */
fun Uri.toJavaUri(): URI {
	// URI's constructor throws URISyntaxException on characters it rejects, so this sequence is
	// swapped for its encoded form first.
	return URI(toString().replace(oldValue = StringLookup.decode(22094), newValue = Uri.encode(StringLookup.decode(22092))))
}

/** Converts the receiver to an Android [Uri]. */
fun URI.toAndroidUri(): Uri {
	return Uri.parse(toString())
}

/** This Android [Uri] as a [URI], as [toJavaUri] converts it. */
fun Uri.toUri(): URI = toJavaUri()

/** The URI helpers above under the name their callers use. */
object UriUtils {
	fun toAndroidUri(uri: URI): Uri = uri.toAndroidUri()

	/** The address that the string resource [id] holds, formatted with [formatArgs]. */
	fun getUri(context: Context, @StringRes id: Int, vararg formatArgs: Any): URI = context.getUri(id, *formatArgs)
}
