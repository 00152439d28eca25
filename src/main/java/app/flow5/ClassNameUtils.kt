package app.flow5

import app.strings.StringLookup

/**
 * Maps known package prefixes to short labels.
 * - Keys are package segments.
 * - Values are the labels used in place of those segments.
 */
private val CLASS_PREFIXES: Map<List<String>, String> = mapOf(
	listOf(StringLookup.decode(22410), StringLookup.decode(22411)) to StringLookup.decode(22412),
	listOf(StringLookup.decode(22413), StringLookup.decode(22414)) to StringLookup.decode(22415),
	listOf(StringLookup.decode(22410), StringLookup.decode(22416)) to StringLookup.decode(22417),
	listOf(StringLookup.decode(22410), StringLookup.decode(22418)) to StringLookup.decode(22419),
	listOf(StringLookup.decode(22410), StringLookup.decode(22420)) to StringLookup.decode(22421),
	listOf(StringLookup.decode(22410), StringLookup.decode(22422)) to StringLookup.decode(22423),
	listOf(StringLookup.decode(22410), StringLookup.decode(22424), StringLookup.decode(22411)) to StringLookup.decode(22425),
	listOf(StringLookup.decode(22410), StringLookup.decode(22424), StringLookup.decode(22426)) to StringLookup.decode(22427),
	listOf(StringLookup.decode(22410), StringLookup.decode(22428)) to StringLookup.decode(22429),
	listOf(StringLookup.decode(22410), StringLookup.decode(22430)) to StringLookup.decode(22431),
	listOf(StringLookup.decode(22410), StringLookup.decode(22432)) to StringLookup.decode(22433),
	listOf(StringLookup.decode(22435), StringLookup.decode(22434)) to StringLookup.decode(22436),
	listOf(StringLookup.decode(22435), StringLookup.decode(22437)) to StringLookup.decode(22436),
	listOf(StringLookup.decode(22435)) to StringLookup.decode(22438),
	listOf(StringLookup.decode(22410), StringLookup.decode(22439)) to StringLookup.decode(22440),
)

/**
 * Resolves a label for [packageSegments] by prefix-matching against [CLASS_PREFIXES].
 * - Returns the first matching label when a key fully prefixes [packageSegments].
 * - Otherwise falls back to the uppercased first letter of the first segment.
 * - Returns `null` if no segments are available.
 */
private fun findPrefixForPackage(packageSegments: List<String>?): String? {
	// mapOf keeps declaration order, so the first match wins. The longer keys sharing a first
	// segment are listed before the one-segment key so they take priority.
	return CLASS_PREFIXES.entries
		.firstOrNull { (prefix, _) -> packageSegments != null && packageSegments.size >= prefix.size && prefix == packageSegments.subList(0, prefix.size) }
		?.value
		?:
		// No matching prefix; fall back to uppercase first segment initial as a coarse group.
		packageSegments?.firstOrNull()?.firstOrNull()?.toString()?.uppercase()
}

/**
 * Creates an abbreviated class name from this fully qualified class name: a package label
 * followed by the upper-case letters and dashes of the simple class name.
 */
internal val String.abbreviatedClassName: String?
	get() {
		// Package segments after the known root prefix, if any.
		val packageSegments: List<String>? = when {
			// Only names under the root prefix yield segments. The last part, the class name, is
			// dropped, and other names get no package label.
			startsWith(prefix = StringLookup.decode(22446)) -> substringAfter(delimiter = StringLookup.decode(22446)).substringBeforeLast('.', missingDelimiterValue = "").split('.')
			else -> null
		}

		// Simple class name.
		val strippedName: String = substringAfterLast('.')
		// This is null when there are no segments, so the result then holds only the letters.
		val startOfClassName: String? = findPrefixForPackage(packageSegments)

		val normalizedClassName = strippedName.replace(StringLookup.decode(22447), StringLookup.decode(22448))
		// Keeps only capitals and dashes, e.g. "FooBarBaz" becomes "FBB".
		val abbreviatedClassName = normalizedClassName.filter { char: Char -> char.isUpperCase() or (char == '-') }
		// If there is a label, the separator is still added when no letters remain. The result is
		// null only when both parts are empty.
		return listOfNotNull(startOfClassName, abbreviatedClassName)
			.joinToString(separator = StringLookup.decode(22450))
			.takeIf { it.isNotEmpty() }
	}

/**
 * Returns an abbreviated class name for the class of this object. The naming rules mirror
 * [abbreviatedClassName].
 */
fun Any.shortClassName(): String? {
	// javaClass.name is the binary name, so for "Outer$Inner" the '$' is filtered out, leaving
	// "OI".
	val name: String = javaClass.name
	return name.abbreviatedClassName
}

/**
 * Returns a human-friendly, abbreviated class name for this exception. The naming rules mirror
 * [abbreviatedClassName]:
 * - Prefix is derived from a known package label or the uppercased package's first letter.
 */
fun Throwable.simpleNameOf(): String? {
	// javaClass.name is the binary name, so for "Outer$Inner" the '$' is filtered out, leaving
	// "OI".
	val name: String = javaClass.name
	return name.abbreviatedClassName
}

/** The abbreviated class name of this exception, as [simpleNameOf] builds it. */
fun Throwable.abbreviateThrowableName(): String? = simpleNameOf()

/** The abbreviated class name of [throwable], as [simpleNameOf] builds it. */
@JvmName("abbreviateThrowableNameOf")
fun abbreviateThrowableName(throwable: Throwable): String? = throwable.simpleNameOf()

/** The abbreviated class name of this exception, as [simpleNameOf] builds it. */
val Throwable.className: String?
	get() = simpleNameOf()

/** The class name helpers above under the name their callers use. */
object ClassNameUtils {
	fun abbreviateThrowableName(throwable: Throwable): String? = throwable.simpleNameOf()

	fun simpleNameOf(throwable: Throwable): String? = throwable.simpleNameOf()
}
