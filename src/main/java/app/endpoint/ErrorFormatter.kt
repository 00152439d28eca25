package app.endpoint

import app.strings.StringLookup
import kotlin.reflect.KClass

// Builds error messages that end with the simple name of the given class.

fun formatError(type: KClass<*>, action: String): String {
    return formatErrorDetail(type, action, null, false)
}

// Builds the message from the action, a detail part and the class name.
// The detail part is null when hideDetail is true or detail is null.
fun formatErrorDetail(type: KClass<*>, action: String, detail: Any?, hideDetail: Boolean): String {
    // The same delimiter follows the action and also closes the detail part.
    val delimiter = StringLookup.get(39756)
    val detailPart = if (!hideDetail && detail != null) {
        StringLookup.get(39757) + detail + delimiter
    } else {
        null
    }
    // simpleName is null for anonymous classes.
    val className = type.simpleName
    return StringLookup.get(39758) + action +
        delimiter + detailPart +
        StringLookup.get(39759) + className + StringLookup.get(39760)
}

// Builds the message from the map and the class name; the map part is null when hideList is true.
fun formatMapError(type: KClass<*>, list: Map<*, *>, hideList: Boolean): String {
    // The map text comes from its own toString, so every entry appears.
    val listPart = if (!hideList) StringLookup.get(39763) + list + StringLookup.get(39764) else null
    val className = type.simpleName
    return StringLookup.get(39765) + listPart +
        StringLookup.get(39766) + className + StringLookup.get(39767)
}

// Builds the message from the action and the class name.
fun formatSimpleError(type: KClass<*>, action: String?): String {
    val className = type.simpleName
    // A null action is concatenated as the text "null".
    return StringLookup.get(39769) + action +
        StringLookup.get(39770) + className + StringLookup.get(39771)
}
