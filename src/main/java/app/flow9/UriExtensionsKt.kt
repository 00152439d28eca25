/*
 * Extension helpers for java.net.URI that add one encoded query parameter, drop the query, read
 * the query into names with their ordered values, test whether one URI lies under another, and
 * resolve relative references against a base. Query reading walks the raw query text one
 * ampersand-separated segment at a time. queryParams first collects the decoded names, then looks
 * up each one again through queryValues. Every rebuild assembles a new URI from raw parts, so
 * existing percent-escapes stay as they are.
 */
package app.flow9

import app.strings.bk_2
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.UnsupportedCharsetException

/**
 * The raw scheme-specific part already carries any existing query, so the new pair goes after it;
 * queryMarker picks the joining string by whether that query is null or empty, and the fragment is
 * put back last.
 */
fun URI.appendQueryParam(name: String, value: String): URI {
    val encodedParam = "${name.encodeUtf8()}${bk_2.a(26859)}${value.encodeUtf8()}"
    return URI("${formatScheme()}$rawSchemeSpecificPart${queryMarker()}$encodedParam${formatFragment()}")
}

private fun URI.formatFragment(): String = rawFragment?.let { "${bk_2.a(26866)}$it" } ?: bk_2.a(26867)

private fun URI.formatQuery(): String = rawQuery?.let { "${bk_2.a(26868)}$it" } ?: bk_2.a(26869)

private fun URI.formatScheme(): String = scheme?.let { "$it${bk_2.a(26870)}" } ?: bk_2.a(26871)

/**
 * substringBeforeLast keeps the whole part when the separator is absent, so such a URI comes back
 * rebuilt but unchanged.
 */
@Throws(URISyntaxException::class)
fun URI.stripQuery(): URI = URI("${formatScheme()}${rawSchemeSpecificPart.substringBeforeLast(bk_2.a(26862))}${formatFragment()}")

fun URI.pathEndsWith(suffix: String): Boolean = path.endsWith(suffix)

/**
 * Keys are decoded here and re-encoded inside queryValues for matching; for a=1&b&a=2 this gives a
 * to [1, 2] and b to one default entry.
 */
fun URI.queryParams(): Map<String, List<String>> =
    queryKeys().associate { it to queryValues(name = it) }

/**
 * relativize returns its argument untouched when the directory's path is not a prefix or the
 * scheme or authority differ, so any change means containment.
 */
fun URI.isWithin(directory: URI): Boolean = directory.relativize(this) != this

private fun URI.queryKeys(): Set<String> {
    if (isOpaque) throw UnsupportedOperationException(bk_2.a(26874))
    val query = rawQuery ?: return setOf()
    val names = linkedSetOf<String>()
    var pos = 0
    // The do-while runs at least once, so an empty but present query yields one empty name, while
    // a trailing ampersand adds none.
    do {
        var ampersandOff = query.indexOf('&', pos)
        if (ampersandOff == -1) ampersandOff = query.length
        var equalsOff = query.indexOf('=', pos)
        // An equals sign past the next ampersand belongs to a later segment, so the name runs to
        // the segment end.
        if (equalsOff > ampersandOff || equalsOff == -1) equalsOff = ampersandOff
        names += query.substring(pos, equalsOff).decodeUtf8()
        pos = ampersandOff + 1
    } while (pos < query.length)
    return names.toSet()
}

private fun URI.queryValues(name: String?): List<String> {
    if (isOpaque) throw UnsupportedOperationException(bk_2.a(26879))
    name ?: throw NullPointerException(bk_2.a(26878))
    val query = rawQuery ?: return emptyList()
    val encodedName = name.encodeUtf8()
    val result = mutableListOf<String>()
    var pos = 0
    while (true) {
        val ampersandOff = query.indexOf('&', pos)
        val segmentEnd = if (ampersandOff != -1) ampersandOff else query.length
        var equalsOff = query.indexOf('=', pos)
        if (equalsOff > segmentEnd || equalsOff == -1) equalsOff = segmentEnd
        // The encoded name is compared with the raw text, so a segment matches only when it uses
        // the same escapes.
        if (equalsOff - pos == encodedName.length && query.regionMatches(
                pos,
                encodedName,
                otherOffset = 0,
                length = encodedName.length,
            )
        ) {
            // A segment without an equals sign adds the fixed default entry instead of being
            // skipped.
            if (equalsOff == segmentEnd) result += bk_2.a(26875) else {
                result += query.substring(equalsOff + 1, segmentEnd).decodeUtf8()
            }
        }
        if (ampersandOff == -1) return result.toList()
        pos = ampersandOff + 1
    }
}

private fun URI.queryMarker(): String = if (rawQuery.isNullOrEmpty()) bk_2.a(26882) else bk_2.a(26881)

/** [reference] read as a URI and resolved against [base], as [URI.resolveAgainst] does. */
fun resolveAgainst(reference: String, base: URI): URI = URI(reference).resolveAgainst(base)

/** [reference] resolved against [base], as [URI.resolveAgainst] does. */
@JvmName("resolveReferenceAgainst")
fun resolveAgainst(reference: URI, base: URI): URI = reference.resolveAgainst(base)

fun URI.resolveAgainst(other: URI): URI {
    if (isAbsolute) return this
    // A base without the trailing separator gets one appended, so resolve keeps its last segment
    // instead of replacing it.
    val startPoint = if (other.path?.endsWith(bk_2.a(26885)) == true) other else URI("$other${bk_2.a(26885)}")
    val relative =
        if (this.rawSchemeSpecificPart.startsWith(bk_2.a(26885)))
            // Dropping one leading character keeps the reference relative to the base; the
            // fragment is added back because the scheme-specific part excludes it.
            URI("${this.rawSchemeSpecificPart.drop(1)}${formatFragment()}")
        else
            this
    return startPoint.resolve(relative)
}

/**
 * UTF-8 must be supported on every Java platform, so the failure branch is treated as impossible.
 */
private fun String.decodeUtf8(): String =
    try {
        URLDecoder.decode(this, Charsets.UTF_8.name())
    } catch (e: UnsupportedCharsetException) {
        throw AssertionError(e)
    }

private fun String.encodeUtf8(): String =
    try {
        URLEncoder.encode(this, Charsets.UTF_8.name())
    } catch (e: UnsupportedCharsetException) {
        throw AssertionError(e)
    }
